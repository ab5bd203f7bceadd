/*
 * Static helpers for a word-learning program. They build four-choice quiz entries from MyDataBase
 * rows and cache them per position, and reduce an inflected English word to candidate base forms.
 * They also turn one page of a text article into HTML with each word as a link and post it to a
 * Handler, fetch a word's dictionary XML over HTTP into a SaxParserHandler, and load bundled word
 * lists into the database.
 */
package com.pelrizo.xx.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelrizo.xx.db.DataBaseUtils;
import com.pelrizo.xx.db.MyDataBase;
import com.pelrizo.xx.saxparser.SaxParserHandler;
import com.pelrizo.xx.saxparser.WordDetail;
import com.pelrizo.xx.saxparser.WordVo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import sin.fish.toenglish.R;

public class Utils {
	
	
	/**
	 * 根据传入的words 和 其中的一个word 找到一些假的words，并且把它们放在一起
	 */
	public static FindWordsVo findWordByTrans(List<Integer> wordsList, int currentPosition, MyDataBase db,Map<Integer,FindWordsVo> findWordsVoMap) {
		// The entry for a position is built once and kept in findWordsVoMap, so later calls with
		// the same currentPosition return the same four choices.
		FindWordsVo vo = null;
		if (findWordsVoMap.get(currentPosition) == null) {
			Random random = new Random();
			List<Integer> temps = new ArrayList<Integer>();
			// temps holds indexes into wordsList, not ids; the current position goes first, so
			// slot 0 of words and the translation belong to the right answer.
			temps.add(currentPosition);
			// Random distinct indexes are drawn until four are held, so wordsList needs at least
			// four entries for this loop to finish.
			while (temps.size() != 4) {
				int rm = random.nextInt(wordsList.size()) ;
				if (!temps.contains(rm)) {
					temps.add(rm);
				}
			}

			vo = new FindWordsVo();
			String[] words = new String[4];
			for (int i = 0; i < temps.size(); i++) {
				Cursor cursor = DataBaseUtils.getWordsInfoById(db, wordsList.get(temps.get(i)));
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					// A choice reads as the word, then its word_master value in brackets, e.g.
					// "cat [kat]"; an id with no row leaves its slot null.
					words[i] = cursor.getString(cursor.getColumnIndex("word_key")) + " [" + cursor.getString(cursor.getColumnIndex("word_master")) + "]";
					if (i == 0) {
						vo.setTrans(cursor.getString(cursor.getColumnIndex("word_trans")));
					}
					Log.d("bbb", " words = " + words[i]);
				}
				cursor.close();
			}
			vo.setWords(words);
			vo.sordWords();
			findWordsVoMap.put(currentPosition, vo);
		} else {
			vo = findWordsVoMap.get(currentPosition);
		}
		return vo;
	}

	public static FindFransVo findTransByWord(List<Integer> wordsList, int currentPosition, MyDataBase db,Map<Integer,FindFransVo> findFransVoMap) {
		// This mirrors findWordByTrans with the roles swapped: the question is the current word
		// with its word_master text, the four choices are translations, and the entry is cached
		// per position in findFransVoMap.
		FindFransVo vo = null;
		if (findFransVoMap.get(currentPosition) == null) {
		Random random = new Random();
		List<Integer> temps = new ArrayList<Integer>();
		temps.add(currentPosition);
		while (temps.size() != 4) {
			int rm = random.nextInt(wordsList.size());
			if (!temps.contains(rm)) {
				temps.add(rm);
			}
		}

		Log.d("bbb", " temps .size = " + temps.size() + " temps = " + temps);
		vo = new FindFransVo();
		String[] trans = new String[4];
		for (int i = 0; i < temps.size(); i++) {
			Cursor cursor = DataBaseUtils.getWordsInfoById(db, wordsList.get(temps.get(i)));
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				trans[i] = cursor.getString(cursor.getColumnIndex("word_trans"));
				if (i == 0) {
					vo.setWord(cursor.getString(cursor.getColumnIndex("word_key")));
					vo.setPs(cursor.getString(cursor.getColumnIndex("word_master")));
				}
				Log.d("bbb", " trans = " + trans[i]);
			}
			cursor.close();
			}
			vo.setTrans(trans);
			vo.sordTrans();
			findFransVoMap.put(currentPosition, vo);
		} else {
			Log.d("bbb", " map is not null..haha ");
			vo = findFransVoMap.get(currentPosition);
		}
		return vo;
	}

	/**
	 * 把一个单词过滤，还原成可能的原型，多个候选用 "<..>" 分隔
	 */
	public static String changeWord(String content) {
		// Suffix tests run on a lowercase copy, but results are cut from the original content, so
		// its case is kept.
		String con = content.toLowerCase();
		if (con.endsWith("es")) {
			if (con.endsWith("ses") || con.endsWith("xes") || con.endsWith("ches")
					|| con.endsWith("shes") || con.endsWith("oes")) {
				// Drops "es": "boxes" gives "box", "goes" gives "go".
				return content.substring(0, content.length() - 2);
			} else if (con.endsWith("ies") && !con.endsWith("aies")
					&& !con.endsWith("eies") && !con.endsWith("iies") && !con.endsWith("oies")
					&& !con.endsWith("uies")) {

				// A consonant before "ies" gives "y": "cities" becomes "city"; a vowel before
				// "ies" reaches the last else and loses only the "s".
				return content.substring(0, content.length() - 3) + "y";
			} else if (con.endsWith("ves")) {
				// Both f and fe forms are returned: "knives" gives "knif<..>knife".
				return content.substring(0, content.length() - 3) + "f" + "<..>"
						+ content.substring(0, content.length() - 3) + "fe";
			} else {
				// Other "es" words lose only the "s" ("makes" becomes "make") and are returned at
				// the end.
				content = content.substring(0, content.length() - 1);
			}
		} else if (con.endsWith("s")) {
			// Reached only for words not ending in "es": "cats" gives "cat".
			return content.substring(0, content.length() - 1);
		} else if (con.endsWith("ed")) {

			if (con.endsWith("ied")) {
				if (con.endsWith("aied") || con.endsWith("eied") || con.endsWith("iied")
						|| con.endsWith("oied") || con.endsWith("uied")) {

					// When two vowels stand before "ied" in a word longer than five letters, only
					// "ied" is cut; otherwise the two-candidate return below is used.
					if (con.length() > 5) {
						String cc = con.substring(0, con.length() - 4);

						if (cc.endsWith("a") || cc.endsWith("e") || cc.endsWith("i")
								|| cc.endsWith("o") || cc.endsWith("u")) {
							return content.substring(0, content.length() - 3);
						}
					}
				} else {
					// "carried" gives "carry".
					return content.substring(0, con.length() - 3) + "y";
				}
			}
			// "played" gives "playe<..>play", covering verbs that add "d" and those that add "ed".
			return content.substring(0, content.length() - 1) + "<..>"
					+ content.substring(0, content.length() - 2);
		} else if (con.endsWith("ing")) {
			// A doubled consonant after a vowel is undone: "running" has "nn" after "ru", so it
			// gives "run".
			if (con.length() > 6) {
				if (con.charAt(con.length() - 3 - 1) == con
						.charAt(con.length() - 4 - 1)) {

					String cc = con.substring(0, con.length() - 5);
					if (cc.endsWith("a") || cc.endsWith("e") || cc.endsWith("i")
							|| cc.endsWith("o") || cc.endsWith("u")) {
						return content.substring(0, content.length() - 4);
					}
				}
			}
			// "lying" gives "lie<..>ly".
			if (con.charAt(con.length() - 3 - 1) == 'y') {
				return content.substring(0, content.length() - 4) + "ie" + "<..>"
						+ content.substring(0, content.length() - 3);
			}

			else {
				// "making" gives "mak<..>make".
				return content.substring(0, content.length() - 3) + "<..>"
						+ content.substring(0, content.length() - 3) + "e";
			}

		}
		return content;

	}

	/**
	 * 读取文章并且自定义读取的内容的格式
	 */
	public static void parseEnglishArticle(InputStream stream, Handler handler,
			int callBackValue, int currentNum) {
		try {
			// newData collects the page's HTML; newString holds the line being converted.
			String newData = "";
			String newString = "";
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					stream, "UTF-8"));
			String line = null;
			int j = 0;

			while ((line = reader.readLine()) != null) {
				// j is the 1-based line number, so page currentNum covers lines
				// (currentNum-1)*PER_COUNT_ENGLISH_ARTICLE+1 through
				// currentNum*PER_COUNT_ENGLISH_ARTICLE.
				j++;

				// 只取第currentNum页（每页15行），把其中每个英文单词包装成链接
				if (j > (currentNum - 1) * Contexts.PER_COUNT_ENGLISH_ARTICLE
						&& j <= currentNum * Contexts.PER_COUNT_ENGLISH_ARTICLE) {
					String mm = "";
					for (int i = 0; i < line.length(); i++) {
						char c = line.charAt(i);

						// Only ASCII A-Z and a-z count as word letters; anything else is copied as
						// is, so "don't" becomes links for "don" and "t".
						if ((c > 64 && c < 91) || (c > 96 && c < 123)) {
							mm += c;
							// A letter at the end of the line closes its word here, as there is no
							// next character to test.
							if (i + 1 >= line.length()) {
								newString += "<a href=" + mm + ">" + mm + "</a>";
								break;
							}
							char c2 = line.charAt(i + 1);
							// A word ends when the next character is not a letter: "Hi, you."
							// becomes <a href=Hi>Hi</a>, <a href=you>you</a>.
							if ((c2 <= 64 || c2 >= 91)
									&& (c2 <= 96 || c2 >= 123)) {
								newString += "<a href=" + mm + ">" + mm + "</a>";
								mm = "";
							}

						} else {
							newString += c;
						}
					}

					// Lines are joined with <br></br>; blank lines before the first text add
					// nothing while newData is still empty.
					if (TextUtils.isEmpty(newData)) {
						newData += newString;
					} else {
						newData += "<br></br>" + newString;
					}
					newString = "";
				} else if (j > currentNum * Contexts.PER_COUNT_ENGLISH_ARTICLE) {
					break;
				}
			}

			// A page past the end of the text sends an empty string; if reading throws, the catch
			// prints it and no message is sent.
			Message msg = new Message();
			msg.what = callBackValue;
			msg.obj = newData;
			handler.sendMessage(msg);
			stream.close();
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks the word up on the dictionary service at Contexts.TRANS_API. This does network I/O, which Android
	 * forbids on the main thread. Returns null if the request fails before parsing, and a partly
	 * filled handler if parsing fails.
	 */
	public static SaxParserHandler xmlParser(String url) {
		SaxParserHandler handler = null;
		try {
			// The word is URL-encoded as UTF-8 and appended to TRANS_API; String.valueOf turns a
			// null argument into the text "null".
			URL reader = new URL(
					Contexts.TRANS_API + URLEncoder.encode(String.valueOf(url), "UTF-8"));
			InputStream is = reader.openStream();

			handler = new SaxParserHandler();
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			SAXParser parser;
			parser = factory.newSAXParser();
			XMLReader xmlreader = parser.getXMLReader();
			try {
				// With external general and parameter entities off, a DTD in the response cannot
				// make the parser load outside resources.
				xmlreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				// 解析器不支持这些特性时沿用默认设置
			}
			xmlreader.setContentHandler(handler);
			xmlreader.parse(new InputSource(is));
			is.close();
		} catch (Exception e) {
			Log.d("test", "", e);
		}
		return handler;
	}
	
	/**
	 * Each list is tagged with its Contexts type, and all reading and inserting runs on the
	 * calling thread; setDb catches its own errors, so a failing list does not stop the rest.
	 */
	public static void setDefaultDataToDB(Context context,MyDataBase myDataBase){
		//在这里导入你默认的数据库
		setDb(context, myDataBase, R.raw.words_1, Contexts.GRADE_JUNIOR_1);
		setDb(context, myDataBase, R.raw.words_11, Contexts.GRADE_SENIOR_11);
		setDb(context, myDataBase, R.raw.words_21, Contexts.UNIVERSITY_21);
		setDb(context, myDataBase, R.raw.words_31, Contexts.CAMBRIDGE_CHILD_31);
		setDb(context, myDataBase, R.raw.words_41, Contexts.NEW_CONCEPT_41);
		setDb(context, myDataBase, R.raw.words_51, Contexts.JOB_TITLE_51);
		setDb(context, myDataBase, R.raw.words_61, Contexts.YA_SI_61);
		setDb(context, myDataBase, R.raw.words_71, Contexts.GRE_71);
		setDb(context, myDataBase, R.raw.words_81, Contexts.CAMBRIDGE_81);
		setDb(context, myDataBase, R.raw.words_82, Contexts.CAMBRIDGE_82);
	}
	
	/**
	 * Reads one raw resource as UTF-8, one word per line, and inserts each word as a WordVo whose
	 * type is max.
	 */
	public static void setDb(Context context, MyDataBase db, int raw_id,int max) {
		try {
			Log.d("bbb", " type = " + max);
			InputStream wordsInput = context.getResources().openRawResource(
					raw_id);
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					wordsInput, "utf-8"));
			String line = null;
			while ((line = reader.readLine()) != null) {
				// Because of the per-line try, a malformed line, such as one with "[" but no "]",
				// is printed and skipped while reading goes on.
				try {
					if (line.contains("[")) {
						WordVo vo = new WordVo();
						vo.setType(max);
						Log.d("aaa", " line = " + line);
						// Format is word [ps] meaning: "cat [kat] n. cat" gives word "cat", ps
						// "kat" and acceptation " n. cat".
						String[] temp = TextUtils.split(line, "\\[");
						vo.setWord(temp[0].trim());
						String[] temp2 = TextUtils.split(temp[1], "\\]");
						vo.setPs(temp2[0]);
						WordDetail detail = new WordDetail();
						// Every "?" is removed from the meaning before it is stored.
						String stemp  = temp2[1].replace("?", "");
						detail.setAcceptation(stemp );
						List<WordDetail> list = new ArrayList<WordDetail>();
						list.add(detail);
						vo.setDetails(list);
						DataBaseUtils.onlyInsertWord(db, vo);
						Log.d("aaa", "line = " + line + " key = " + temp[0] + " ps = " + temp2[0] +  " acceptation = " + temp2[1] + " type = " + max);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			reader.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
