/*
 * Tests the word-list screens. The study button opens a screen of ten lists with word counts, and
 * each list opens a screen of words showing the phonetic and meaning. A row marked there comes
 * back when the list is reopened, and a list can be destroyed while its rows are still loading. A
 * word's detail screen fetches its missing sentences into table_phrases, and the book button adds
 * the word to table_new_words or removes it, swapping its background drawable. openLists, openList
 * and row wrap the navigation and the reading of visible rows.
 */
package sin.fish.toenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sin.fish.toenglish.Screens.click;
import static sin.fish.toenglish.Screens.count;
import static sin.fish.toenglish.Screens.text;
import static sin.fish.toenglish.Screens.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class WordListsTest {

	/**
	 * This short screen cannot show all six rows of the first list, which the marked > 0 check
	 * depends on.
	 */
	@Test
	@Config(qualifiers = "w320dp-h240dp")
	public void listsShowTheirCountsAndWordsAndTheMarkedRowComesBack() throws Exception {
		ListView lists = (ListView) openLists().findViewById(R.id.word_list);
		// Ten lists; the first one is named "初一" and counts 6 words.
		assertEquals(10, lists.getAdapter().getCount());
		assertEquals("初一", row(lists, 0, R.id.local_item_name));
		assertEquals("6", row(lists, 0, R.id.local_item_tv2));

		Activity words = openList(lists, 0);
		ListView list = (ListView) words.findViewById(R.id.word_list);
		assertEquals("apple", row(list, 0, R.id.local_item_name));
		assertEquals(" : [ˈæpl] n. 苹果;", row(list, 0, R.id.local_item_tv2));
		// go_end_word scrolls to the last row, index 5, and the top visible row at that point
		// becomes the row to mark.
		click(words, R.id.go_end_word);
		assertEquals(5, list.getLastVisiblePosition());
		int marked = list.getFirstVisiblePosition();
		assertTrue(marked > 0);
		click(words, R.id.words_tag);
		// Scrolling back to the top means the reopen check below cannot pass just because the list
		// never moved.
		click(words, R.id.go_first_word);
		assertEquals(0, list.getFirstVisiblePosition());

		Activity again = openList(lists, 0);
		// Reopening the same list starts scrolled to the marked row.
		assertEquals(marked, ((ListView) again.findViewById(R.id.word_list)).getFirstVisiblePosition());

		// A list left before its loaded rows reach the screen closes without them.
		lists.performItemClick(lists.getChildAt(1), 1, 1);
		// The second list is only created, never resumed. The loop polls every 20 ms until voList
		// holds its six words, then waits 200 ms more before destroying it. The test passes when
		// the destroy and the following idle throw nothing.
		ActivityController<WordInfoActivity> left = Robolectric.buildActivity(WordInfoActivity.class,
				shadowOf((Activity) lists.getContext()).getNextStartedActivity()).create();
		while (left.get().voList.size() < 6) {
			Thread.sleep(20);
		}
		Thread.sleep(200);
		left.destroy();
		Screens.idle();
	}

	@Test
	public void wordDetailFetchesMissingPhrasesAndTogglesTheNewWordBook() throws Exception {
		ListView lists = (ListView) openLists().findViewById(R.id.word_list);
		// The fifth row of the tenth list is "morning", whose sentences this test expects to be
		// fetched and stored.
		ListView list = (ListView) openList(lists, 9).findViewById(R.id.word_list);
		list.performItemClick(list.getChildAt(4), 4, 4);
		Activity detail = Screens.next((Activity) list.getContext());
		waitFor(() -> text(detail, R.id.word_phrase).startsWith("1,"));
		assertEquals("morning [ˈmɔːnɪŋ]", text(detail, R.id.word_name));
		assertEquals(" n. 早晨;", text(detail, R.id.word_trans));
		assertEquals("1,Good morning, everyone.\n  大家早上好。\n2,I read the news every morning.\n  我每天早上看新闻。\n",
				text(detail, R.id.word_phrase));
		// The join on phrase_word_id = _id counts only the sentences tied to this word: two, one
		// for each sentence shown.
		assertEquals(2, count("select * from table_phrases p, table_words w where p.phrase_word_id=w._id and w.word_key=?", "morning"));

		View book = detail.findViewById(R.id.new_words_book_button);
		// The drawable that the background was created from shows the button state: add_wordbook1
		// before the click, add_wordbook2 with one table_new_words row after it, and back again
		// after a second click.
		assertEquals(R.drawable.add_wordbook1, shadowOf(book.getBackground()).getCreatedFromResId());
		click(detail, R.id.new_words_book_button);
		assertEquals(R.drawable.add_wordbook2, shadowOf(book.getBackground()).getCreatedFromResId());
		assertEquals(1, count("select * from table_new_words"));
		click(detail, R.id.new_words_book_button);
		assertEquals(R.drawable.add_wordbook1, shadowOf(book.getBackground()).getCreatedFromResId());
		assertEquals(0, count("select * from table_new_words"));
	}

	private static Activity openLists() throws Exception {
		Activity main = Screens.startApp();
		click(main, R.id.study_english_words);
		return Screens.next(main);
	}

	private static Activity openList(ListView lists, int position) throws Exception {
		// getChildAt counts from the first visible row, so this click on the child at the same
		// index only works while the list is scrolled to the top.
		lists.performItemClick(lists.getChildAt(position), position, position);
		Activity words = Screens.next((Activity) lists.getContext());
		// Returns once the word list shows at least one row.
		waitFor(() -> ((ListView) words.findViewById(R.id.word_list)).getChildCount() > 0);
		return words;
	}

	private static String row(ListView list, int position, int id) {
		// Subtracting the first visible position turns an adapter position into a child index, for
		// example position 5 with row 3 at the top gives child 2; the row must be on screen.
		return ((TextView) list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id)).getText().toString();
	}
}
