/*
 * Wraps one private settings file named by the caller. Reads return the given default when the key
 * is missing. Each write opens its own editor and commits at once, so a value is stored before the
 * call returns.
 */
package com.pelrizo.xx.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 读写一个命名的设置文件, 每次写入立即提交
 */
public class SharedPreferencesUtils {

	private SharedPreferences preferences;

	public SharedPreferencesUtils(Context context, String name) {
		// MODE_PRIVATE keeps the file readable only by this app; the same name always opens the
		// same file.
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public void commintInt(String key, int value) {
		// commit writes synchronously, unlike apply, so a read made right after this sees the new
		// value; the boolean result is dropped.
		preferences.edit().putInt(key, value).commit();
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void commitString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public void commitBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}
}
