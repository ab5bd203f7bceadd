/*
 * Runs both multiple-choice quizzes reached from the test screen: one asks for a word's meaning
 * and the other for the word that has a given meaning. openQuiz sets the plan-count spinner to its
 * first entry and the stock spinner to the given index, confirms the dialog and returns the quiz
 * screen. runQuiz steps through six questions. At each one it checks the choices and the toast
 * icon for a wrong and then a right answer. On the first question it also checks that the answer
 * is kept after moving forward and back, and at the end it checks the closing dialog.
 */
package sin.fish.toenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sin.fish.toenglish.Screens.click;
import static sin.fish.toenglish.Screens.clickDialog;
import static sin.fish.toenglish.Screens.text;
import static sin.fish.toenglish.Screens.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.RadioButton;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WordsTestTest {

	/**
	 * The four answer buttons, read in this order for every question.
	 */
	private static final int[] CHOICES = { R.id.review_radio_button_1, R.id.review_radio_button_2,
			R.id.review_radio_button_3, R.id.review_radio_button_4 };

	@Test
	public void wordToMeaningQuizForTheChosenStock() throws Exception {
		// The word-to-meaning quiz on stock index 8; the question view shows the word, and the
		// buttons show meanings.
		Activity quiz = openQuiz(R.id.test_select_trans, 8);
		runQuiz(quiz, R.id.test_review_word_text, R.id.test_review_percentage_study,
				R.id.test_review_pre_button, R.id.test_treview_next_button, true);
	}

	@Test
	public void meaningToWordQuizForTheChosenStock() throws Exception {
		Activity quiz = openQuiz(R.id.test_select_words, 5);
		runQuiz(quiz, R.id.test_select_word_text, R.id.test_select_percentage_study,
				R.id.test_select_pre_button, R.id.test_select_next_button, false);
	}

	private static Activity openQuiz(int button, int stock) throws Exception {
		Activity main = Screens.startApp();
		click(main, R.id.study_english_test);
		Activity tests = Screens.next(main);
		click(tests, button);
		AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
		((Spinner) settings.findViewById(R.id.words_plan_count)).setSelection(0);
		((Spinner) settings.findViewById(R.id.words_plan_stock)).setSelection(stock);
		// Lets the spinner selections be handled before the positive button is pressed.
		Screens.idle();
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		return Screens.next(tests);
	}

	/** Six words in the stock: six questions of four distinct choices, one of them right. */
	private static void runQuiz(Activity quiz, int question, int progress, int pre, int next, boolean showsWord)
			throws Exception {
		String firstAnswer = null;
		for (int i = 0; i < 6; i++) {
			// The progress text is "n/6", for example "3/6" when i is 2; the wait also requires a
			// non-empty question.
			final String position = (i + 1) + "/6";
			waitFor(() -> text(quiz, progress).equals(position) && text(quiz, question).length() > 0);
			Set<String> choices = new HashSet<String>();
			RadioButton right = null;
			RadioButton wrong = null;
			for (int id : CHOICES) {
				RadioButton choice = (RadioButton) quiz.findViewById(id);
				choices.add(choice.getText().toString());
				// The first token of the text is the word, so "sea [siː]" gives "sea". A choice is
				// right when it equals that word's meaning, or, in the other quiz, when its own
				// word's meaning equals the question.
				boolean isRight = showsWord
						? choice.getText().toString().equals(Screens.meaning(text(quiz, question).split(" ")[0]))
						: Screens.meaning(choice.getText().toString().split(" ")[0]).equals(text(quiz, question));
				if (isRight) {
					// right must still be null here, so at most one choice can match.
					assertEquals(null, right);
					right = choice;
				} else {
					wrong = choice;
				}
			}
			// Four different labels, so no choice is repeated.
			assertEquals(4, choices.size());
			// The wrong choice is clicked first to get the error icon, then the right one for the
			// right icon.
			wrong.performClick();
			assertEquals(R.drawable.error_icon, StudyPlanTest.toastIcon());
			right.performClick();
			assertEquals(R.drawable.right_icon, StudyPlanTest.toastIcon());
			// On the first question only, the test moves forward and back and checks that the
			// checked button still holds the right answer given.
			if (i == 0) {
				firstAnswer = right.getText().toString();
				click(quiz, next);
				waitFor(() -> text(quiz, progress).equals("2/6"));
				click(quiz, pre);
				waitFor(() -> text(quiz, progress).equals("1/6"));
				RadioButton kept = null;
				for (int id : CHOICES) {
					if (((RadioButton) quiz.findViewById(id)).isChecked()) {
						kept = (RadioButton) quiz.findViewById(id);
					}
				}
				assertEquals(firstAnswer, kept.getText().toString());
			}
			// Moves on; after the sixth question this brings up the completion dialog, and
			// confirming it finishes the quiz screen.
			click(quiz, next);
		}
		assertEquals("本轮测试已经完成", ((android.widget.TextView) ShadowDialog.getLatestDialog()
				.findViewById(android.R.id.message)).getText().toString());
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(quiz.isFinishing());
	}
}
