/*
 * Shared constants for the app: action strings, setting keys, table and column names with the
 * CREATE TABLE statements built from them, word-list type codes, and a few paths and values.
 * MyDataBase and DataBaseUtils take every table and column name from here, so a rename here
 * changes both the schema and the queries together. TRANS_API, SD_PATH and PATH are not
 * compile-time constants; they are computed when the class is first loaded.
 */
package com.pelrizo.xx.utils;

import android.os.Environment;

import java.io.InputStream;

public class Contexts {

	/**
	 * These are plain string values, and nothing here checks that a class by that name exists.
	 */
	public static final String ACTION_A_WORD_ALL_INFO_ACTIVITY = "sin.fish.toenglish.AWordAllInfoActivity";
	public static final String ACTION_ENGLISH_LISTEN_ACTIVITY = "sin.fish.toenglish.EnglishListenActivity";
	public static final String ACTION_ENGLISH_MP3_LIST_ACTIVITY = "sin.fish.toenglish.EnglishMP3ListActivity";
	public static final String ACTION_ENGLISH_TEST_ACTIVITY = "sin.fish.toenglish.WordsTestActivity";
	public static final String ACTION_ENGLISH_TXT_READ_ACTIVITY = "sin.fish.toenglish.EnglishTxtReadActivity";
	public static final String ACTION_ENGLISH_WORDS_ACTIVITY = "sin.fish.toenglish.EnglishWordsSourseActivity";
	public static final String ACTION_GRAMMER_LIST_ACTIVITY = "sin.fish.toenglish.grammer.GrammerListActivity";
	public static final String ACTION_INTEGRAL_ROLE_ACTIVITY = "sin.fish.toenglish.IntegralRoleActivity";
	public static final String ACTION_LOCAL_ENGLISH_LIST_ACTIVITY = "sin.fish.toenglish.LocalEnglishListActivity";
	public static final String ACTION_NEW_WORD_BOOK_ACTIVITY = "sin.fish.toenglish.NewWordBookActivity";
	public static final String ACTION_SELECT_TRANS_TEST_ACTIVITY = "sin.fish.toenglish.SelectTransTestActivity";
	public static final String ACTION_SELECT_WORDS_TEST_ACTIVITY = "sin.fish.toenglish.SelectWordsTestActivity";
	public static final String ACTION_STUDY_ENGLISH_LIST_ACTIVITY = "sin.fish.toenglish.StudyEnglishListActivity";
	public static final String ACTION_STUDY_WORDS_PLAN_ACTIVITY = "sin.fish.toenglish.StudyWordsPlanActivity";
	public static final String ACTION_TODAY_ENGLISH_TRANS_CN_ACTIVITY = "sin.fish.toenglish.EnglishTransCnActivity";
	public static final String ACTION_WORD_INFO_ACTIVITY = "sin.fish.toenglish.WordInfoActivity";
	public static final String ACTION_WORD_LIST_ACTIVITY = "sin.fish.toenglish.WordTypeListActivity";
	
	/**
	 * Renaming a table here points every query at the new name, while an installed database keeps
	 * the old table until onCreate runs again on a fresh file or after an upgrade.
	 */
	public static final String TABLE_WORDS = "table_words";
	public static final String TABLE_NEW_WORDS = "table_new_words";
	public static final String TABLE_PHRASES = "table_phrases";
	
	//设置标签
	public static final String SETTING_REVIEW_ALL_WORDS_TEMP = "setting_review_all_words_temp";
	/**
	 * Unlike the other setting keys, this one ends with an underscore.
	 */
	public static final String SETTING_WORDS_TAG_ = "setting_words_tag_";
	public static final String SETTING_STUDY_DAY_NUM = "setting_study_day_num";
	public static final String SETTING_STUDY_TOTLE_DAY_NUM = "setting_study_totle_day_num";
	public static final String SETTING_STUDY_TOTLE_WORDS_NUM = "setting_study_totle_words_num";
	public static final String SETTING_STUDY_WORD_TODAY_IS_OVER = "setting_study_word_today_is_over";
	public static final String SETTING_STUDY_REVIEW_WORD_TODAY_IS_OVER = "setting_study_review_word_today_is_over";
	public static final String SETTING_STUDY_EVERY_DAY_REVIEW_LIST = "setting_study_every_day_review_list";
	public static final String SETTING_STUDY_REVIEW_INDEX = "setting_study_review_index";
	public static final String SETTING_NAME = "setting_name";
	public static final String SETTING_TIP_IS_DISPLAY = "setting_tip_is_display";
	public static final String SETTING_STUDY_ENGLISH_TYPE_CN = "setting_study_english_type_cn";
	public static final String SETTING_PER_DAY_STUDY_TYPE = "setting_per_day_study_type";
	public static final String SETTING_PER_DAY_STUDY_COUNT = "setting_per_day_study_count";
	public static final String SETTING_ENGLISH_ARTICLE_TEXT_SIZE = "setting_english_article_text_size";
	public static final String SETTING_ENGLISH_ARTICLE_BACK_COLOR = "setting_english_article_back_color";
	public static final String SETTING_ENGLISH_ARTICLE_FRONT_COLOR = "setting_english_article_front_color";
	
	/**
	 * All three tables name their key column "_id", the name Android's cursor adapters require.
	 * Because it is declared INTEGER PRIMARY KEY, SQLite fills it when an insert leaves it out.
	 */
	public static final String WORD_ID = "_id";
	public static final String WORD_KEY = "word_key";
	public static final String WORD_MASTER = "word_master";
	public static final String WORD_TRANS = "word_trans";
	/**
	 * Holds one of the word-list codes below, stored as an INTEGER.
	 */
	public static final String WORD_TYPE = "word_type";
	public static final String WORD_READING = "word_reading";
	
	public static final String PHRASE_ID = "_id";
	/**
	 * Stores the words-table _id of the phrase's word.
	 */
	public static final String PHRASE_WORD_ID = "phrase_word_id";
	public static final String PHRASE_WORD_KEY = "phrase_word_key";
	public static final String PHRASE_WORD_MEAN = "phrase_word_mean";
	
	public static final String NEW_WORDS_ID = "_id";
	/**
	 * Points at a words-table _id; the type column beside it holds NEW_WORDS_TYPE_1 or
	 * NEW_WORDS_TYPE_2.
	 */
	public static final String NEW_WORDS_WORD_ID = "new_words_word_id";
	public static final String NEW_WORDS_TYPE = "new_words_type";
	
	/**
	 * The two values that insertNewWord and getNewWordsByType use for new_words_type.
	 */
	public static final int NEW_WORDS_TYPE_1 = 1;
	public static final int NEW_WORDS_TYPE_2 = 2;
	
	
	
	public static final String TYPE = "type";
	/**
	 * The lookup term is appended to the end, after the final parameter name. The JVM property
	 * toenglish.trans_api points it at another dictionary server, such as the stand-in in stubs/.
	 */
	public static final String TRANS_API = System.getProperty("toenglish.trans_api",
			"http://dict-co.iciba.com/api/dictionary.php?w=");
	public static final String TYPE_WORDS = "type_words";
	public static final String PER_COUNT = "per_count";
	public static final int PER_COUNT_ENGLISH_ARTICLE = 15;
	/**
	 * MyDataBase opens this file name; changing it starts a fresh, empty database.
	 */
	public static final String DATABASE_NAME = "foot_print_english.db";
	/**
	 * If passed to String.split, this is read as a regular expression in which each dot matches
	 * any character.
	 */
	public static final String SPLIT_STR = "<..>";
	public static final String DONT_TIP = "dont_tip";
	
	public static final String ENGLISH_ARTICLE_TYPE = "english_article_type";
	/**
	 * The article type codes 0 to 5 must stay distinct from one another.
	 */
	public static final int ENGLISH_ARTICLE_HAIMINGWEI = 0;
	public static final int ENGLISH_ARTICLE_USER_SD = 1;
	public static final int ENGLISH_ARTICLE_PRIDE_AND_PREJUDICE = 2;
	public static final int ENGLISH_ARTICLE_SHOPAHOLIC = 3;
	public static final int ENGLISH_ARTICLE_THREE_MUSKETEERS = 4;
	public static final int ENGLISH_ARTICLE_HARRY_POTTER = 5;
	
	public static final String ENGLISH_MP3_LIST = "english_mp3_list";
	public static final String ENGLISH_MP3_LIST_INDEX = "english_mp3_list_index";
	
	public static final String TXT_NAME = "txt_name";
	public static final String TXT_PATH = "txt_path";
	public static final String TXT_READER = "txt_reader";
	
	/**
	 * The word-list codes fall in separate tens ranges (1–6, 11–17, 21–26, 31–36, 41–44, 51–53,
	 * 61–62, 71–73, 81–82). A range query such as getWordsByTwoType with "11" and "17" therefore
	 * picks out one group.
	 */
	public static final int GRADE_JUNIOR_1 = 1;//初一
	public static final int GRADE_JUNIOR_2 = 2;//初二
	public static final int GRADE_JUNIOR_3 = 3;//初三
	public static final int GRADE_JUNIOR_4 = 4;//初四
	public static final int GRADE_JUNIOR_5 = 5;//初五
	public static final int GRADE_JUNIOR_6 = 6;//初六
	public static final int GRADE_SENIOR_11 = 11;
	public static final int GRADE_SENIOR_12 = 12;
	public static final int GRADE_SENIOR_13 = 13;
	public static final int GRADE_SENIOR_14 = 14;
	public static final int GRADE_SENIOR_15 = 15;
	public static final int GRADE_SENIOR_16 = 16;
	public static final int GRADE_SENIOR_17 = 17;
	public static final int CAMBRIDGE_81 = 81;//剑桥1级
	public static final int CAMBRIDGE_82 = 82;//剑桥2级
	
	public static final int UNIVERSITY_21 = 21;//四级词汇
	public static final int UNIVERSITY_22 = 22;//六级词汇
	public static final int UNIVERSITY_23 = 23;//考研词汇
	public static final int UNIVERSITY_24 = 24;//雅思词汇
	public static final int UNIVERSITY_25 = 25;//托福词汇
	public static final int UNIVERSITY_26 = 26;//托业词汇
	public static final int NEW_CONCEPT_41 = 41;//新概念1
	public static final int NEW_CONCEPT_42 = 42;//新概念2
	public static final int NEW_CONCEPT_43 = 43;//新概念3
	public static final int NEW_CONCEPT_44 = 44;//新概念4
	
	public static final int GRE_71 = 71;//GRE-1同义词
	public static final int GRE_72 = 72;//GRE-2常用词
	public static final int GRE_73 = 73;//GRE-3常考词
	public static final int YA_SI_61 = 61;//雅思1雅思核心词1.0
	public static final int YA_SI_62 = 62;//雅思2雅思核心词2.0
	
	public static final int JOB_TITLE_51 = 51;//职称1商务英语新词
	public static final int JOB_TITLE_52 = 52;//职称2医学新词
	public static final int JOB_TITLE_53 = 53;//职称3科技新词
	
	public static final int CAMBRIDGE_CHILD_31 = 31;//儿童剑桥1级
	public static final int CAMBRIDGE_CHILD_32 = 32;//儿童剑桥2级
	public static final int CAMBRIDGE_CHILD_33 = 33;//儿童剑桥3级
	public static final int CAMBRIDGE_CHILD_34 = 34;//儿童剑桥4级
	public static final int CAMBRIDGE_CHILD_35 = 35;//儿童剑桥5级
	public static final int CAMBRIDGE_CHILD_36 = 36;//儿童剑桥6级
	/**
	 * A fixed absolute path, not one derived from a Context.
	 */
	public static final String DB_PATH = "/data/data/sin.fish.toenglish/databases/";
	
	/**
	 * A mutable static shared by the whole process; it is null until some code assigns it.
	 */
	public static InputStream inputStream = null;
	
	/**
	 * Read from Environment once, at class load, so later changes to external storage are not
	 * picked up.
	 */
	public static final String SD_PATH = Environment.getExternalStorageDirectory().
			getAbsoluteFile().getAbsolutePath();
	/**
	 * The external storage directory plus "/local_english", fixed at the same moment as SD_PATH.
	 */
	public static final String PATH = SD_PATH+"/local_english";
	
	//点击汉字
	public static final String CLICK_WORD = "click_word";
	public static final String CLICK_WORD_ID = "click_word_id";
	public static final String TRANS_ENGLISH = "trans_english";
	
	// 创建表语句
	public static final String CREATE_TABLE_WORDS_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_WORDS
			+ " (" + WORD_ID + " INTEGER PRIMARY KEY,"
			+ WORD_KEY + " TEXT,"
			+ WORD_MASTER + " TEXT,"
			+ WORD_TRANS + " TEXT,"
			+ WORD_TYPE + " INTEGER,"
			+ WORD_READING + " TEXT);";
	
	/**
	 * IF NOT EXISTS lets these statements run without failing when a table is already present.
	 * phrase_word_id is a plain INTEGER, with no declared constraint tying it to the words table.
	 */
	public static final String CREATE_TABLE_PHRASES_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_PHRASES
			+ " (" + PHRASE_ID + " INTEGER PRIMARY KEY,"
			+ PHRASE_WORD_ID + " INTEGER,"
			+ PHRASE_WORD_KEY + " TEXT,"
			+ PHRASE_WORD_MEAN + " TEXT);";
	
	/**
	 * new_words_word_id is likewise a plain INTEGER holding a words-table _id, with no uniqueness
	 * declared; insertNewWord does its own duplicate check.
	 */
	public static final String CREATE_TABLE_NEW_WORDS_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NEW_WORDS
			+ " (" + NEW_WORDS_ID + " INTEGER PRIMARY KEY,"
			+ NEW_WORDS_WORD_ID + " INTEGER,"
			+ NEW_WORDS_TYPE + " INTEGER);";
	
	//每天复习单词的个数
	public static final Integer[] COUNT_PER = {50,100,150,200};
	
}
