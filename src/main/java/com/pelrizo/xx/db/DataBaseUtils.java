/*
 * Static helpers that build SQL for the words, phrases and new-word tables named in Contexts and
 * run it through MyDataBase: reads go through query and writes through execSQL. Values are passed
 * as "?" arguments that SQLite binds, not spliced into the SQL text. Each read returns an open
 * Cursor that the caller must close. insertWord relies on onlyInsertWord storing the row first,
 * then reads it back by key to learn the generated _id, which becomes phrase_word_id for each
 * phrase.
 */
package com.pelrizo.xx.db;

import android.database.Cursor;
import android.util.Log;

import com.pelrizo.xx.saxparser.WordPhrase;
import com.pelrizo.xx.saxparser.WordVo;
import com.pelrizo.xx.utils.Contexts;

import java.util.List;

/**
 * 这个类专门处理操作数据库,大部分操作都必须放到子线程进行
 * 
 */
public class DataBaseUtils {
	
	/**
	 * 获取单词个数的，根据类型范围获取单词条数
	 */
	public static Cursor getWordsCountByTwoType(MyDataBase db, String beginStr, String endStr) {
		// The single result row holds one column with the count. Both bounds are inclusive.
		// Because word_type is declared INTEGER, SQLite compares the bound strings as numbers, so
		// "11" and "17" count every word whose type is 11 through 17.
		return db.query("select count(*) from " +Contexts.TABLE_WORDS+ " where "+Contexts.WORD_TYPE+" >=? and "+Contexts.WORD_TYPE+" <=?",
				new String[]{beginStr,endStr});
	}
	
	/**
	 * 获取单词个数的，根据类型获取单词条数
	 */
	public static Cursor getWordsCountByType(MyDataBase db, String type) {
		// Exact match on one type code; the count is in column 0 of the only row.
		return db.query("select count(*) from " +Contexts.TABLE_WORDS+ " where "+Contexts.WORD_TYPE+" =?",
				new String[]{type});
	}

	
	/**
	 * Uses the same inclusive numeric range as getWordsCountByTwoType but returns whole rows
	 * instead of a count.
	 */
	public static Cursor getWordsByTwoType(MyDataBase db, String beginStr, String endStr) {
		return db.query("select * from " +Contexts.TABLE_WORDS+ " where "+Contexts.WORD_TYPE+" >=? and "+Contexts.WORD_TYPE+" <=?",
				new String[]{beginStr,endStr});
	}

	/**
	 * 获取所有单词信息
	 */
	public static Cursor getWordsInfos(MyDataBase db) {
		// There are no placeholders, so the argument array is null.
		return db.query("select * from " +Contexts.TABLE_WORDS, null);
	}
	
	/**
	 * 获取单词id的
	 */
	public static Cursor getWordIDsByType(MyDataBase db, String type) {
		// The cursor holds just the _id column, at index 0.
		return db.query("select " +Contexts.WORD_ID+ " from " + 
				Contexts.TABLE_WORDS + " where " +Contexts.WORD_TYPE+ " =?",
				new String[]{type});
	}
	
	/**
	 * 获取包含这个类型的单词信息，根据类型
	 */
	public static Cursor getWordsInfoByType(MyDataBase db, String type) {
		return db.query("select * from " + 
				Contexts.TABLE_WORDS + " where " +Contexts.WORD_TYPE+ " =?",
				new String[]{type});
	}
	
	/**
	 * 根据单词的id获取单词信息，根据ID。
	 */
	public static Cursor getWordsInfoById(MyDataBase db, int word_id) {
		// rawQuery takes only String arguments, so the int id is converted; the INTEGER
		// declaration of _id still makes SQLite compare it as a number.
		return db.query("select * from " + Contexts.TABLE_WORDS +
				" where " +Contexts.WORD_ID+ " =?",new String[]{String.valueOf(word_id)});
	}
	

	/**
	 * 插入一个单词,只直插入了表单中，并没有插入短语的
	 * @param db
	 * @param wordInfo
	 */
	public static void onlyInsertWord(MyDataBase db, WordVo wordInfo) {
		
		// This exact string becomes word_key, and insertWord later looks the row up by the same
		// untrimmed, case-sensitive value.
		String word_key = wordInfo.getWord();
		String word_master = wordInfo.getPs();
		int word_type = wordInfo.getType();
		
		// With no meaning set, WordVo joins the details as part of speech, meaning, ";". For
		// example, "n." "cat" and "v." "run" give "n.cat;v.run;".
		String trans = wordInfo.getMean();
		
		// _id is left out so SQLite assigns the next INTEGER PRIMARY KEY. word_reading is always
		// stored as an empty string, and word_type is bound as an int.
		db.execSQL("insert into " +Contexts.TABLE_WORDS+
				"("+Contexts.WORD_KEY+","+
				Contexts.WORD_MASTER+","+
				Contexts.WORD_READING+","+
				Contexts.WORD_TRANS+","+
				Contexts.WORD_TYPE+
				")values(?,?,?,?,?)", 
				new Object[]{word_key,word_master,"",trans,word_type});
	}
	
	/**
	 * 获取单词下面的短语
	 */
	public static Cursor getPhrasesByWordId(MyDataBase db, int word_id) {
		Log.d("bbb", " wordId = " + word_id);
		// Phrases are tied to their word only through phrase_word_id holding the word's _id.
		return db.query("select * from " +Contexts.TABLE_PHRASES+ " where "+Contexts.PHRASE_WORD_ID+" =?", 
				new String[]{String.valueOf(word_id)});
	}
	
	/**
	 * 获取单词信息，根据关键词（不区分大小写）
	 */
	public static Cursor getWordsInfoByWord(MyDataBase db, String word) {
		
		// Trimming and then lowering the argument, together with lower() on the column, makes the
		// match ignore case and surrounding spaces, so " Apple " finds a row stored as "APPLE".
		word = word.trim();
		String sql = "select * from " +
				Contexts.TABLE_WORDS + " where lower(" +
				Contexts.WORD_KEY+ ") =? "+"order by "+Contexts.WORD_TYPE+" desc";
		word = word.toLowerCase();
		Log.d("aaa", " sql = " + sql+" word = "+word);
		return db.query(sql, new String[]{word});
	}


	/**
	 * 插入一个短语到单词的下面
	 * @param db
	 * @param id
	 * @param chinese_means
	 * @param content
	 */
	public static void insertPhrase(MyDataBase db, int id, String chinese_means,
			String content) {
		// Any failure is printed and swallowed, so the caller gets no sign that the phrase was not
		// stored.
		try {
			// content goes to the phrase key column and chinese_means to the meaning column; id is
			// expected to be a words-table _id.
			db.execSQL("insert into " +
					Contexts.TABLE_PHRASES+
					"("+Contexts.PHRASE_WORD_KEY+","+
					Contexts.PHRASE_WORD_MEAN+","+
					Contexts.PHRASE_WORD_ID+
					")values(?,?,?)", 
					new Object[]{content,chinese_means,id});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	

	/**
	 * 添加一个单词和短语到库中
	 * @param db
	 * @param word
	 */
	public static void insertWord(MyDataBase db, WordVo word) {
		
		onlyInsertWord(db, word);
		// The lookup matches word_key exactly, with no trimming or case folding, and takes the _id
		// of the first row returned.
		Cursor wordCursor = db.query( "select * from " +
				Contexts.TABLE_WORDS+ " where "+Contexts.WORD_KEY+" =?", 
				new String[]{word.getWord()});

		// With no matching row, no phrases are written.
		if(wordCursor.getCount() > 0){
			wordCursor.moveToFirst();
			int wordID = wordCursor.getInt(wordCursor.getColumnIndex(Contexts.WORD_ID));

			List<WordPhrase> phrases = word.getPhrases();
			// Each phrase is a separate insert carrying the word's _id as phrase_word_id.
			for (WordPhrase p : phrases) {
				db.execSQL("insert into " +Contexts.TABLE_PHRASES+
						"("+Contexts.PHRASE_WORD_ID+","+
						Contexts.PHRASE_WORD_KEY+","+
						Contexts.PHRASE_WORD_MEAN+")values(?,?,?)", 
						new Object[]{wordID,p.getOrig(),p.getTrans()});
			}
			
			wordCursor.close();
		}
	}


	// 下面是新单词本所涉及的
	public static void insertNewWord(MyDataBase db, int word_id, int type) {
		
		// The duplicate check looks at word_id only, so a word already in the book under either
		// type is not added again: with (5, 1) stored, insertNewWord(db, 5, 2) changes nothing.
		Cursor c = getNewWordsByWordId(db, word_id);
		
		if(c.getCount() > 0){
			c.close();
			return;
		}
		// The cursor is closed on both the early-return path and this one.
		c.close();

		db.execSQL("insert into " + Contexts.TABLE_NEW_WORDS +
				"(" + Contexts.NEW_WORDS_WORD_ID + "," + Contexts.NEW_WORDS_TYPE +
				")values(?,?)", new Object[] { word_id, type });
	}
	
	public static Cursor getNewWords(MyDataBase db) {
		return db.query("select * from " +Contexts.TABLE_NEW_WORDS,null);
	}

	/**
	 * The int type is sent as a string; the INTEGER declaration of new_words_type makes the
	 * comparison numeric.
	 */
	public static Cursor getNewWordsByType(MyDataBase db, int type) {
		return db.query("select * from " +Contexts.TABLE_NEW_WORDS+ " where "+Contexts.NEW_WORDS_TYPE+"=?", 
				new String[]{String.valueOf(type)});
	}

	public static Cursor getNewWordsByWordId(MyDataBase db, int word_id) {
		return db.query("select * from " +Contexts.TABLE_NEW_WORDS + 
				" where " + Contexts.NEW_WORDS_WORD_ID + "=?", 
				new String[]{String.valueOf(word_id)});
	}
	
	public static Cursor getNewWordsByWordIdAndType(MyDataBase db, int word_id, int type) {
		return db.query("select * from " +Contexts.TABLE_NEW_WORDS+
				" where "+Contexts.NEW_WORDS_WORD_ID+"=? and "+
				Contexts.NEW_WORDS_TYPE+"=?", 
				new String[]{String.valueOf(word_id),String.valueOf(type)});
	}
	
	

	/**
	 * Removes every row for this word_id, whatever its type.
	 */
	public static void deleteNewWordById(MyDataBase db, int word_id) {
		
		Log.d("bbb", " delete new word book id = " + word_id);
		db.execSQL("delete from " + Contexts.TABLE_NEW_WORDS +
				" where " + Contexts.NEW_WORDS_WORD_ID+"=?",new Object[]{word_id});
	}
}
