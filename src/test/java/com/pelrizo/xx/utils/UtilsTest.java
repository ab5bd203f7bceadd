/*
 * Robolectric tests for the helpers in Utils, the database helpers and the quiz value objects.
 * Several tests load the default word list into a fresh database before they check queries against
 * it. The page helper runs Utils.parseEnglishArticle and drains the main looper, so the message it
 * posts has been handled before the test reads the result.
 */
package com.pelrizo.xx.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelrizo.xx.db.DataBaseUtils;
import com.pelrizo.xx.db.MyDataBase;
import com.pelrizo.xx.saxparser.SaxParserHandler;
import com.pelrizo.xx.saxparser.WordVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void changeWordGivesTheBaseForms() {
		// Each pair is an inflected word and the exact string changeWord must return; the input
		// also serves as the assertion message, so a failure names the word.
		String[][] cases = { { "boxes", "box" }, { "watches", "watch" }, { "cities", "city" }, { "knives", "knif<..>knife" },
				{ "likes", "like" }, { "Apples", "Apple" }, { "studied", "study" }, { "played", "playe<..>play" },
				{ "running", "run" }, { "lying", "lie<..>ly" }, { "walking", "walk<..>walke" }, { "run", "run" } };
		for (String[] c : cases) {
			assertEquals(c[0], c[1], Utils.changeWord(c[0]));
		}
	}

	@Test
	public void dictionaryAnswerIsParsedIntoAWord() throws Exception {
		// sea should come back with its phonetic, its first detail split into part of speech and
		// meaning, and its second phrase with its translation; an unknown word gives a null
		// WordVo.
		WordVo sea = Utils.xmlParser("sea").getWordVo();
		assertEquals("sea", sea.getWord());
		assertEquals("siː", sea.getPs());
		assertEquals("n.", sea.getDetails().get(0).getPos());
		assertEquals("海，海洋", sea.getDetails().get(0).getAcceptation());
		assertEquals("He lives near the sea.", sea.getPhrases().get(1).getOrig());
		assertEquals("他住在海边。", sea.getPhrases().get(1).getTrans());
		assertNull(Utils.xmlParser("qwertyuiop").getWordVo());

		// A meaning with no part of speech before it still makes a detail, and text around an
		// entity reference is kept whole.
		SaxParserHandler handler = new SaxParserHandler();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(
				"<dict><key>go</key><acceptation>去</acceptation><pos>v.</pos><acceptation>走 &amp; 跑</acceptation></dict>"
						.getBytes("UTF-8")), handler);
		WordVo go = handler.getWordVo();
		assertEquals(2, go.getDetails().size());
		// The first detail has no part of speech and keeps the empty default, giving "去;". The
		// second gives "v." plus "走 & 跑" plus ";". The &amp; reference comes back as a plain &.
		assertEquals("去;v.走 & 跑;", go.getMean());
	}

	@Test
	public void lrcTimesAreMilliseconds() {
		Mp3TimeContentVo vo = new Mp3TimeContentVo();
		vo.setTime("1:23.5");
		// 1 minute plus 23.5 seconds is 83500 ms; 00:05.00 is 5000 ms.
		assertEquals(83500, vo.getTime());
		vo.setTime("00:05.00");
		assertEquals(5000, vo.getTime());
	}

	@Test
	public void sordTransShufflesAndFollowsTheRightAnswer() {
		// Runs 20 times because the shuffle is random; each run checks that index still points at
		// "right" and that all four choices are still there.
		for (int i = 0; i < 20; i++) {
			FindFransVo vo = new FindFransVo();
			vo.setTrans(new String[] { "right", "a", "b", "c" });
			vo.sordTrans();
			assertEquals("right", vo.getRandomTrans()[vo.getIndex()]);
			assertEquals(new HashSet<String>(Arrays.asList("right", "a", "b", "c")),
					new HashSet<String>(Arrays.asList(vo.getRandomTrans())));
		}
	}

	@Test
	public void quizBuildersPutTheRightAnswerAmongFourDistinctChoicesKeptPerPosition() {
		MyDataBase db = new MyDataBase(RuntimeEnvironment.getApplication());
		Utils.setDefaultDataToDB(RuntimeEnvironment.getApplication(), db);
		List<Integer> ids = new ArrayList<Integer>();
		Cursor cursor = DataBaseUtils.getWordIDsByType(db, "81");
		while (cursor.moveToNext()) {
			ids.add(cursor.getInt(0));
		}
		cursor.close();
		// Six words of type 81 come from the default data.
		assertEquals(6, ids.size());

		Map<Integer, FindFransVo> trans = new HashMap<Integer, FindFransVo>();
		FindFransVo fran = Utils.findTransByWord(ids, 2, db, trans);
		assertEquals(4, new HashSet<String>(Arrays.asList(fran.getRandomTrans())).size());
		// The choice at index must be the stored meaning of the quiz word, and the four choices
		// must all differ.
		assertEquals(meaning(db, fran.getWord()), fran.getRandomTrans()[fran.getIndex()]);
		// A second call for the same position returns the same object, kept in the map.
		assertSame(fran, Utils.findTransByWord(ids, 2, db, trans));

		Map<Integer, FindWordsVo> words = new HashMap<Integer, FindWordsVo>();
		FindWordsVo word = Utils.findWordByTrans(ids, 3, db, words);
		assertEquals(4, new HashSet<String>(Arrays.asList(word.getRandomWords())).size());
		// Only the text before the first space of the chosen word is looked up, and its meaning
		// must match the quiz's trans.
		assertEquals(word.getTrans(), meaning(db, word.getRandomWords()[word.getIndex()].split(" ")[0]));
		assertSame(word, Utils.findWordByTrans(ids, 3, db, words));
		db.close();
	}

	@Test
	public void articlePagesHoldFifteenLinesWithEachWordALink() throws Exception {
		StringBuilder text = new StringBuilder();
		for (int i = 1; i <= 31; i++) {
			text.append("line ").append(i).append(", ok.\n");
		}
		String page1 = page(text.toString(), 1);
		// Each word is wrapped in a link to itself; numbers and punctuation stay plain, and lines
		// are joined with <br></br>.
		assertTrue(page1.startsWith("<a href=line>line</a> 1, <a href=ok>ok</a>.<br></br><a href=line>line</a> 2,"));
		assertEquals(15, page1.split("<br></br>").length);
		assertTrue(page1.endsWith("<a href=line>line</a> 15, <a href=ok>ok</a>."));
		assertTrue(page(text.toString(), 2).startsWith("<a href=line>line</a> 16,"));
		assertEquals("<a href=line>line</a> 31, <a href=ok>ok</a>.", page(text.toString(), 3));
	}

	@Test
	public void wordsAreFoundWhateverTheirCaseAndTheNewWordBookHoldsOneEntryAWord() {
		MyDataBase db = new MyDataBase(RuntimeEnvironment.getApplication());
		Utils.setDefaultDataToDB(RuntimeEnvironment.getApplication(), db);
		Cursor cursor = DataBaseUtils.getWordsInfoByWord(db, " APPLE ");
		// The search word " APPLE " finds the one stored apple row, so spaces around it and its
		// case do not matter.
		assertEquals(1, cursor.getCount());
		cursor.moveToFirst();
		int id = cursor.getInt(0);
		cursor.close();
		cursor = DataBaseUtils.getWordsCountByTwoType(db, "0", "11");
		cursor.moveToFirst();
		assertEquals(12, cursor.getInt(0));
		cursor.close();

		DataBaseUtils.insertNewWord(db, id, 1);
		DataBaseUtils.insertNewWord(db, id, 2);
		cursor = DataBaseUtils.getNewWords(db);
		// Adding the same word twice to the new-word book leaves a single entry.
		assertEquals(1, cursor.getCount());
		cursor.close();
		DataBaseUtils.deleteNewWordById(db, id);
		cursor = DataBaseUtils.getNewWords(db);
		assertEquals(0, cursor.getCount());
		cursor.close();

		// A raised version drops the three tables and makes them again, empty.
		db.onUpgrade(db.getWritableDatabase(), 1, 2);
		cursor = DataBaseUtils.getWordsInfoByWord(db, "apple");
		assertEquals(0, cursor.getCount());
		cursor.close();
		db.close();
	}

	private static String page(String text, int page) {
		final String[] result = new String[1];
		// The handler is tied to the main looper, and the one-element array lets the anonymous
		// class pass back the page text from msg.obj.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				result[0] = (String) msg.obj;
			}
		};
		Utils.parseEnglishArticle(new ByteArrayInputStream(text.getBytes()), handler, 1, page);
		// Runs the messages queued on the main looper, so handleMessage has filled result[0]
		// before it is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return result[0];
	}

	private static String meaning(MyDataBase db, String word) {
		Cursor cursor = DataBaseUtils.getWordsInfoByWord(db, word);
		cursor.moveToFirst();
		// Reads the word_trans column of the first row; the word must exist, or moveToFirst finds
		// no row.
		String meaning = cursor.getString(cursor.getColumnIndex("word_trans"));
		cursor.close();
		return meaning;
	}
}
