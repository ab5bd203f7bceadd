/*
 * Covers the text reader screens: listing each article collection and the user's own .txt files
 * under Contexts.PATH, turning pages by calling onFling directly, the reading-settings dialog, and
 * tapping words to translate them. openArticle walks collections, list and reader as a user does
 * through Screens, and page reads the current child of the reader's ViewFlipper. page and write
 * are also used by other tests. Closing and reopening the reader shows that the page reached and
 * the chosen settings are kept.
 */
package sin.fish.toenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sin.fish.toenglish.Screens.click;
import static sin.fish.toenglish.Screens.count;
import static sin.fish.toenglish.Screens.text;
import static sin.fish.toenglish.Screens.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.pelrizo.xx.utils.Contexts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

	@Test
	public void eachCollectionAndTheUsersOwnTextsListAndOpen() throws Exception {
		File local = new File(Contexts.PATH);
		local.mkdirs();
		write(new File(local, "my_story.txt"), "A short story of my own.\n");
		// An mp3 in the same folder; the user list still holds one entry, so only the .txt file is
		// listed.
		write(new File(local, "song.mp3"), "");
		int[] buttons = { R.id.local_english_txt, R.id.haimingwei_english_txt, R.id.pride_and_prejudice_english_txt,
				R.id.shopaholic_english_txt, R.id.three_Musketeers_english_txt, R.id.harry_potter_english_txt };
		String[] first = { "my_story.txt", "灯塔看守人", "傲慢与偏见 第一章", "红外套", "人人为我", "新来的学生" };
		String[] opening = { "A short story", "The Lighthouse Keeper", "It is a truth", "The Red Coat",
				"All for One", "The New Student" };
		Activity collections = Screens.open(new Intent(Contexts.ACTION_STUDY_ENGLISH_LIST_ACTIVITY));
		for (int i = 0; i < buttons.length; i++) {
			click(collections, buttons[i]);
			Activity list = Screens.next(collections);
			ListView listView = (ListView) list.findViewById(R.id.word_list);
			// The second collection holds two articles, and each of the others holds one.
			assertEquals(i == 1 ? 2 : 1, listView.getAdapter().getCount());
			listView.performItemClick(listView.getChildAt(0), 0, 0);
			Activity reader = Screens.next(list);
			waitFor(() -> page(reader).length() > 0);
			assertEquals(first[i], text(reader, R.id.article_txt_name));
			assertTrue(page(reader), page(reader).startsWith(opening[i]));
		}
	}

	@Test
	public void pagesTurnWithFlingsWrapAtTheEndsAndAreRemembered() throws Exception {
		Activity reader = openLighthouse();
		// The title shows current page over total pages.
		assertEquals("1/3", text(reader, R.id.article_txt_title));
		assertTrue(page(reader).endsWith("so the sailors could see them."));
		// From x=300 to x=50 is a leftward fling and turns to the next page; 50 to 300 turns back.
		fling((EnglishTxtReadActivity) reader, 300, 50);
		assertEquals("2/3", text(reader, R.id.article_txt_title));
		assertTrue(page(reader).startsWith("For two hours he kept"));
		fling((EnglishTxtReadActivity) reader, 300, 50);
		assertEquals("And in the morning, Tom put it out and cleaned the glass until it shone.", page(reader));
		// Forward from the last page wraps to page 1.
		fling((EnglishTxtReadActivity) reader, 300, 50);
		assertEquals("1/3", text(reader, R.id.article_txt_title));
		// Back from page 1 wraps to the last page.
		fling((EnglishTxtReadActivity) reader, 50, 300);
		assertEquals("3/3", text(reader, R.id.article_txt_title));
		Screens.close(reader);
		// A fresh reader on the same article opens at the page last shown, 3/3.
		Activity again = openLighthouse();
		assertEquals("3/3", text(again, R.id.article_txt_title));
		assertTrue(page(again).startsWith("And in the morning"));

		// Another, one-page article still opens at its own first page.
		Screens.close(again);
		// Item 1 of the same collection.
		assertTrue(page(openArticle(1)).startsWith("Rain in the Hills"));
	}

	@Test
	public void settingsChangeTextSizeAndColoursAndAreSavedOnOk() throws Exception {
		Activity reader = openLighthouse();
		// Menu item 1 opens the reading-settings dialog.
		org.robolectric.Shadows.shadowOf(reader).clickMenuItem(1);
		// Waits for layout, because the touch positions below are fractions of the picker's width.
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.color_picker).getWidth() > 0);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.reading_setting_seekbar)).setProgress(26);
		View picker = dialog.findViewById(R.id.color_picker);
		// The picker is treated as nine equal bands, and x at 2.5/9 is the middle of the third.
		// That band sets the sample text red, and the one at 3.5/9 gives yellow below.
		touch(picker, picker.getWidth() * 2.5f / 9);
		assertEquals(Color.RED, ((TextView) dialog.findViewById(R.id.reading_setting_text)).getCurrentTextColor());
		// Switches the picker from text colour to background colour.
		dialog.findViewById(R.id.reading_setting_radio_back).performClick();
		touch(picker, picker.getWidth() * 3.5f / 9);
		// Only OK stores the choices; the reopened reader below proves they were saved.
		Screens.clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Color.YELLOW, ((ColorDrawable) reader.findViewById(R.id.txt_read_layout).getBackground()).getColor());

		Screens.close(reader);
		Activity again = openLighthouse();
		TextView page = (TextView) ((ViewFlipper) again.findViewById(R.id.text_viewflipper)).getCurrentView();
		assertEquals(26f, page.getTextSize(), 0.01f);
		assertEquals(Color.RED, page.getCurrentTextColor());
		assertEquals(Color.YELLOW, ((ColorDrawable) again.findViewById(R.id.txt_read_layout).getBackground()).getColor());
	}

	@Test
	public void tappingAWordTranslatesItAndPutsItIntoTheNewWordBook() throws Exception {
		File local = new File(Contexts.PATH);
		local.mkdirs();
		// A two-line user file whose words are tapped below.
		write(new File(local, "walk.txt"), "We walk by the sea.\nThe dog is running.\n");
		Intent intent = new Intent(Contexts.ACTION_LOCAL_ENGLISH_LIST_ACTIVITY);
		intent.putExtra(Contexts.ENGLISH_ARTICLE_TYPE, Contexts.ENGLISH_ARTICLE_USER_SD);
		Activity list = Screens.open(intent);
		ListView listView = (ListView) list.findViewById(R.id.word_list);
		listView.performItemClick(listView.getChildAt(0), 0, 0);
		Activity reader = Screens.next(list);
		waitFor(() -> page(reader).length() > 0);

		// A word tapped while another is being looked up waits for it.
		press(reader, "sea");
		tap(reader, "dog");
		assertEquals("sea [siː]", text(reader, R.id.trans));
		assertEquals("n.海，海洋", text(reader, R.id.trans_simple_cn));
		// The looked-up word is added to the new-word table once, joined to its dictionary row by
		// id.
		assertEquals(1, count("select * from table_new_words n, table_words w where n.new_words_word_id=w._id and w.word_key=?", "sea"));

		// Not in the dictionary: its base form is.
		tap(reader, "running");
		assertEquals("run [rʌn]", text(reader, R.id.trans));
		assertEquals("v.跑，奔跑n.跑步", text(reader, R.id.trans_simple_cn));

		// Opens the word's detail screen, which loads numbered phrases, the first starting "1,".
		click(reader, R.id.trans_relative);
		Activity detail = Screens.next(reader);
		waitFor(() -> text(detail, R.id.word_phrase).startsWith("1,"));
		assertEquals("run [rʌn]", text(detail, R.id.word_name));
	}

	/**
	 * Taps, then waits for the progress indicator to hide, which marks the end of the lookup.
	 */
	private static void tap(Activity reader, String word) throws Exception {
		press(reader, word);
		waitFor(() -> reader.findViewById(R.id.trans_progress).getVisibility() == View.GONE);
	}

	/**
	 * Fires the ClickableSpan over the first letter of the word's first occurrence on the current
	 * page, as a tap on it would.
	 */
	private static void press(Activity reader, String word) {
		TextView page = (TextView) ((ViewFlipper) reader.findViewById(R.id.text_viewflipper)).getCurrentView();
		Spanned text = (Spanned) page.getText();
		int at = text.toString().indexOf(word);
		text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(page);
	}

	/**
	 * Sends only a press at height 5; the picker acts on ACTION_DOWN.
	 */
	private static void touch(View view, float x) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
	}

	private static Activity openLighthouse() throws Exception {
		return openArticle(0);
	}

	private static Activity openArticle(int item) throws Exception {
		Activity collections = Screens.open(new Intent(Contexts.ACTION_STUDY_ENGLISH_LIST_ACTIVITY));
		click(collections, R.id.haimingwei_english_txt);
		Activity list = Screens.next(collections);
		ListView listView = (ListView) list.findViewById(R.id.word_list);
		listView.performItemClick(listView.getChildAt(item), item, item);
		Activity reader = Screens.next(list);
		waitFor(() -> page(reader).length() > 0);
		return reader;
	}

	/**
	 * Synthesizes down and up events 50 ms apart with an x velocity of 1000, then waits until the
	 * new page has text.
	 */
	private static void fling(EnglishTxtReadActivity reader, float fromX, float toX) throws Exception {
		long now = SystemClock.uptimeMillis();
		reader.onFling(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0),
				MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, 100, 0), 1000, 0);
		waitFor(() -> page(reader).length() > 0);
	}

	/**
	 * Text of the ViewFlipper's current child, the page on screen.
	 */
	static String page(Activity reader) {
		return ((TextView) ((ViewFlipper) reader.findViewById(R.id.text_viewflipper)).getCurrentView()).getText().toString();
	}

	/**
	 * Writes with the platform default charset, replacing any existing file.
	 */
	static void write(File file, String text) throws Exception {
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
	}
}
