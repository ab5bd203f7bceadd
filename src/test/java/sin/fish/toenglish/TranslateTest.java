/*
 * Runs the translation flow under Robolectric and checks both the screens and the database. The
 * first test types a word into the main screen's box and checks the word, its meaning and its
 * numbered example sentences. It also checks that one row lands in table_words and the sentences
 * land in table_phrases, and that a repeat lookup adds nothing. The second test works from the
 * translation screen's own box: a shipped word without sentences, an unknown word, a lookup with
 * the network refused, and empty input on both screens. Each check of a lookup result is made only
 * after the waitFor condition holds.
 */
package sin.fish.toenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static sin.fish.toenglish.Screens.click;
import static sin.fish.toenglish.Screens.count;
import static sin.fish.toenglish.Screens.text;
import static sin.fish.toenglish.Screens.waitFor;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.net.ProxySelector;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {

	@Test
	public void wordFromTheMainBoxIsFetchedStoredThenReadFromTheTable() throws Exception {
		Activity main = Screens.startApp();
		((EditText) main.findViewById(R.id.trans_edit)).setText("sea");
		click(main, R.id.trans_any_button);
		// Clicking trans_any_button starts the translation screen, and Screens.next returns the
		// activity that main started.
		Activity trans = Screens.next(main);
		// A phrase view that starts with "1," shows that the sentences have been filled in, so the
		// other views are read only after that.
		waitFor(() -> text(trans, R.id.en_cn_word_phrase).startsWith("1,"));
		assertEquals("sea [siː]", text(trans, R.id.en_cn_today_study_word));
		assertEquals("n.海，海洋;", text(trans, R.id.ten_cn_oday_study_word_trans));
		assertEquals("1,The sea is calm today.\n  今天海面很平静。\n2,He lives near the sea.\n  他住在海边。\n",
				text(trans, R.id.en_cn_word_phrase));
		// One row for the key and two phrase rows, one for each sentence shown.
		assertEquals(1, count("select * from table_words where word_key=?", "sea"));
		assertEquals(2, count("select * from table_phrases"));

		// The same word from the screen's own box comes from the table: nothing is stored twice.
		lookUp(trans, "sea");
		waitFor(() -> text(trans, R.id.en_cn_word_phrase).startsWith("1,"));
		assertEquals("n.海，海洋;", text(trans, R.id.ten_cn_oday_study_word_trans));
		// The counts are unchanged after the second lookup, so that lookup read the stored rows
		// rather than saving new ones.
		assertEquals(1, count("select * from table_words where word_key=?", "sea"));
		assertEquals(2, count("select * from table_phrases"));
	}

	@Test
	public void ownBoxFindsStoredWordsAndReportsUnknownOnes() throws Exception {
		Activity main = Screens.startApp();
		// Opens the translation screen by its intent action, so the lookups below never touch
		// main's box; main is kept for the empty-input check at the end.
		Activity trans = Screens.open(new android.content.Intent(
				com.pelrizo.xx.utils.Contexts.ACTION_TODAY_ENGLISH_TRANS_CN_ACTIVITY));

		// A shipped word the dictionary does not hold.
		lookUp(trans, "Apple");
		// The shipped word has a phonetic and a meaning but no sentences, so the phrase view shows
		// its fixed text instead of numbered lines.
		waitFor(() -> text(trans, R.id.en_cn_word_phrase).equals("没有相关短语..."));
		assertEquals("Apple [ˈæpl]", text(trans, R.id.en_cn_today_study_word));
		assertEquals(" n. 苹果;", text(trans, R.id.ten_cn_oday_study_word_trans));

		lookUp(trans, "qwertyuiop");
		waitFor(() -> text(trans, R.id.en_cn_today_study_word).equals("没找到相关翻译"));
		// An unknown word stores nothing, so table_words still holds exactly the shipped words.
		assertEquals(Screens.SHIPPED_WORDS, count("select * from table_words"));

		// With the network down (a proxy that refuses), the word is reported not found too.
		ProxySelector proxies = ProxySelector.getDefault();
		// Port 1 on localhost refuses connections, so the lookup cannot reach the server; the
		// finally block puts back the saved default selector whether or not the wait succeeds.
		ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("localhost", 1)));
		try {
			lookUp(trans, "sea");
			waitFor(() -> text(trans, R.id.en_cn_today_study_word).equals("没找到相关翻译"));
		} finally {
			ProxySelector.setDefault(proxies);
		}

		// Clears the recorded dialogs, so the null check below can only see a dialog opened by the
		// empty lookup.
		ShadowDialog.reset();
		lookUp(trans, "");
		assertNull(ShadowDialog.getLatestDialog());
		// The word view held the not-found text from the previous lookup, so an empty string here
		// shows that the empty lookup cleared it.
		assertEquals("", text(trans, R.id.en_cn_today_study_word));

		((EditText) main.findViewById(R.id.trans_edit)).setText("");
		click(main, R.id.trans_any_button);
		// With an empty box, main starts no activity and does not finish.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertFalse(main.isFinishing());
	}

	/**
	 * Fills the translation screen's own box and presses its button, the same path a user takes on
	 * that screen.
	 */
	private static void lookUp(Activity trans, String word) {
		((EditText) trans.findViewById(R.id.en_cn_trans_edit)).setText(word);
		click(trans, R.id.en_cn_trans_any_button);
	}
}
