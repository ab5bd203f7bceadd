/*
 * Takes a study plan through two days. Day one accepts the opening dialog, picks the first count
 * and third word stock, and checks the 30-row schedule table. It then steps through six words with
 * next and previous, finishes study, and takes the review quiz, choosing a wrong answer then the
 * right one for each word. The right choice is found by comparing each option with the meaning
 * stored in the database. Day two reopens the screen, finds no new words and a coloured schedule
 * row, then sets the review-done flag and checks the review reports nothing due without any thread
 * throwing.
 */
package sin.fish.toenglish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static sin.fish.toenglish.Screens.click;
import static sin.fish.toenglish.Screens.clickDialog;
import static sin.fish.toenglish.Screens.text;
import static sin.fish.toenglish.Screens.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelrizo.xx.utils.Contexts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StudyPlanTest {

	@Test
	public void planDayOneStudyAndReviewThenDayTwo() throws Exception {
		Activity main = Screens.startApp();
		click(main, R.id.study_plan_main_button);
		Activity plan = Screens.next(main);

		// The first dialog's title is checked before it is accepted.
		assertEquals("坚持就是胜利", title());
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
		((Spinner) settings.findViewById(R.id.words_plan_count)).setSelection(0);
		((Spinner) settings.findViewById(R.id.words_plan_stock)).setSelection(2);
		// Lets the spinners' selection callbacks run before OK reads them.
		Screens.idle();
		clickDialog(AlertDialog.BUTTON_POSITIVE);

		// Six words at 50 a day make one list, reviewed on days 1, 2, 4, 8, 15 and 30.
		assertEquals("[大学词汇]系统将6个单词分成1个list.\n", text(plan, R.id.plan_tip));
		LinearLayout table = (LinearLayout) plan.findViewById(R.id.view_content);
		assertEquals(30, table.getChildCount());
		// cells joins a row's text views with spaces. On day 1, list1 is both learned and
		// reviewed.
		assertEquals("1天 list1 list1;", cells(table, 0));
		assertEquals("2天  list1;", cells(table, 1));
		// Day 3 has no list, so only the day cell has text.
		assertEquals("3天  ", cells(table, 2));
		assertEquals("30天  list1;", cells(table, 29));

		click(plan, R.id.today_study_plan_button);
		waitFor(() -> text(plan, R.id.word_phrase).length() > 0);
		// The counter shows the current word over the six in the plan.
		assertEquals("1/6", text(plan, R.id.percentage_study));
		assertEquals("abandon [əˈbændən]", text(plan, R.id.today_study_word));
		assertEquals(" v. 放弃;", text(plan, R.id.today_study_word_trans));
		click(plan, R.id.today_study_word_next_button);
		waitFor(() -> text(plan, R.id.today_study_word).startsWith("absorb"));
		assertEquals("2/6", text(plan, R.id.percentage_study));
		click(plan, R.id.today_study_word_pre_button);
		waitFor(() -> text(plan, R.id.today_study_word).startsWith("abandon"));
		// From word 1, five nexts reach word 6, and one more ends the study with a dialog.
		for (int i = 0; i < 5; i++) {
			click(plan, R.id.today_study_word_next_button);
		}
		click(plan, R.id.today_study_word_next_button);
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals("今日学习已经完成,请您及时复习.\n复习完成后,方可进入下一天的学习", text(plan, R.id.today_study_word));

		click(plan, R.id.today_review_test_button);
		for (int i = 0; i < 6; i++) {
			final String progress = (i + 1) + "/6";
			// Waits for each quiz word to load, shown by its counter reaching i+1 of 6.
			waitFor(() -> text(plan, R.id.review_test_percentage_study).equals(progress));
			// The word is the part before the first space of "word [phonetic]".
			String word = text(plan, R.id.today_review_word_text).split(" ")[0];
			RadioButton right = null;
			RadioButton wrong = null;
			for (int id : new int[] { R.id.review_radio_button_1, R.id.review_radio_button_2,
					R.id.review_radio_button_3, R.id.review_radio_button_4 }) {
				RadioButton choice = (RadioButton) plan.findViewById(id);
				// Only an option equal to the stored meaning counts as right. Each other option
				// overwrites wrong, so wrong ends as the last mismatch.
				if (choice.getText().toString().equals(Screens.meaning(word))) {
					right = choice;
				} else {
					wrong = choice;
				}
			}
			// Each answer shows a toast whose image tells right from wrong.
			wrong.performClick();
			assertEquals(R.drawable.error_icon, toastIcon());
			right.performClick();
			assertEquals(R.drawable.right_icon, toastIcon());
			click(plan, R.id.treview_test_next_button);
		}
		assertEquals("今天的任务已经完成,请明天继续", ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(android.R.id.message)).getText().toString());
		clickDialog(AlertDialog.BUTTON_POSITIVE);

		// Day one being completed, a fresh plan screen starts on day two.
		Activity dayTwo = Screens.open(new Intent(Contexts.ACTION_STUDY_WORDS_PLAN_ACTIVITY));
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> text(dayTwo, R.id.today_study_word).equals("今日没有学习内容,请做好复习~_~"));
		click(dayTwo, R.id.study_plan_list_button);
		// Row 1, day two, has its first cell drawn in opaque blue.
		assertEquals(0xFF0000FF, ((TextView) ((LinearLayout) ((LinearLayout) dayTwo.findViewById(R.id.view_content))
				.getChildAt(1)).getChildAt(0)).getCurrentTextColor());

		// Day two's review done, day three has no list due: the review says so and loads no quiz word.
		List<Throwable> crashes = new ArrayList<Throwable>();
		// Collects uncaught exceptions from any thread, since a crash on a worker thread would not
		// fail the test by itself.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		// Sets the stored flag directly, standing for day two's review being done.
		dayTwo.getSharedPreferences("setting_name", Activity.MODE_PRIVATE).edit()
				.putBoolean("setting_study_review_word_today_is_over", true).commit();
		click(dayTwo, R.id.today_review_test_button);
		waitFor(() -> text(dayTwo, R.id.today_review_word_text).equals("没有复习内容,请去设置新的学习计划"));
		// Gives a background loader time to finish, and so to throw, before the handler is
		// cleared.
		Thread.sleep(300);
		Thread.setDefaultUncaughtExceptionHandler(null);
		assertEquals("[]", crashes.toString());
	}

	private static String title() {
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString();
	}

	/**
	 * Joins the text of a row's cells, one space between each.
	 */
	private static String cells(LinearLayout table, int row) {
		LinearLayout cells = (LinearLayout) table.getChildAt(row);
		String text = "";
		for (int i = 0; i < cells.getChildCount(); i++) {
			text += (i == 0 ? "" : " ") + ((TextView) cells.getChildAt(i)).getText();
		}
		return text;
	}

	/**
	 * The toast's view is an ImageView; the shadow gives the drawable's resource id.
	 */
	static int toastIcon() {
		View view = ShadowToast.getLatestToast().getView();
		return shadowOf(((android.widget.ImageView) view).getDrawable()).getCreatedFromResId();
	}
}
