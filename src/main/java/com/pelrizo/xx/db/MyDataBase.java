/*
 * SQLite helper for the file named by Contexts.DATABASE_NAME. The framework calls onCreate the
 * first time that file is opened, and onUpgrade when DATABASE_VERSION is above the version stored
 * in it. query and execSQL are the two calls DataBaseUtils makes, and each fetches the helper's
 * database when it is needed.
 */
package com.pelrizo.xx.db;

import static com.pelrizo.xx.utils.Contexts.CREATE_TABLE_NEW_WORDS_SQL;
import static com.pelrizo.xx.utils.Contexts.CREATE_TABLE_PHRASES_SQL;
import static com.pelrizo.xx.utils.Contexts.CREATE_TABLE_WORDS_SQL;
import static com.pelrizo.xx.utils.Contexts.DATABASE_NAME;
import static com.pelrizo.xx.utils.Contexts.TABLE_NEW_WORDS;
import static com.pelrizo.xx.utils.Contexts.TABLE_PHRASES;
import static com.pelrizo.xx.utils.Contexts.TABLE_WORDS;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDataBase extends SQLiteOpenHelper {

	/**
	 * Raising this makes onUpgrade drop and recreate all three tables, which deletes every stored
	 * word, phrase and new-word entry.
	 */
	private static final int DATABASE_VERSION = 1;
	
	public MyDataBase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * 创建表，只创建一次
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// Runs when the database file does not yet exist, and again from onUpgrade after the
		// drops.
		db.execSQL(CREATE_TABLE_WORDS_SQL);
		db.execSQL(CREATE_TABLE_NEW_WORDS_SQL);
		db.execSQL(CREATE_TABLE_PHRASES_SQL);
	}

	/**
	 * 版本更新
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		if(newVersion>oldVersion){
			db.execSQL("DROP TABLE IF EXISTS "+TABLE_WORDS);
			db.execSQL("DROP TABLE IF EXISTS "+TABLE_NEW_WORDS);
			db.execSQL("DROP TABLE IF EXISTS "+TABLE_PHRASES);
			
			onCreate(db);
		}
	}
	
	/**
	 * 查询
	 */
	public Cursor query(String sql,String[] selectArgs) {
		
		// The cursor is returned open, and closing it is up to the caller.
		SQLiteDatabase db = getReadableDatabase();
		Cursor c = db.rawQuery(sql, selectArgs);
		return c;
	}
	
	/**
	 * 更改数据库
	 * @param sql
	 * @param objects
	 */
	public void execSQL(String sql,Object[] objects) {
		SQLiteDatabase db = getWritableDatabase();
		// Each object is bound to the next "?" in order.
		db.execSQL(sql, objects);
	}
	
}
