/*
 * Reads and writes typed values in one private SharedPreferences file named "Bravelin", committing
 * each change synchronously. The singleton only holds a context set through init. getString,
 * putBoolean and getBoolean fall back to that stored context when passed null, while the other
 * methods use the given context directly. Missing keys read as 0, an empty string or the caller's
 * default.
 */
package com.bravelin.client.model.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * SharedPreferences util
 */
public class SPUtil {

	private static SPUtil instance;
	/**
	 * Static, so the context passed to init is kept for the life of the process and shared by all
	 * calls.
	 */
	private static Context myContext;

	public static SPUtil getInstance() {
		if (instance == null) {
			instance = new SPUtil();
		}
		return instance;
	}

	public void init(Context c) {
		myContext = c;
	}

	private static final String NAME = "Bravelin";

	public static void putInt(Context c, String key, int i) {
		SharedPreferences sp = c.getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putInt(key, i);
		// commit writes to disk before returning, blocking the calling thread until then.
		edit.commit();
	}

	public static int getInt(Context c, String key) {
		SharedPreferences sp = c.getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		int i = sp.getInt(key, 0);
		return i;
	}

	public static void putString(Context c, String key, String value) {
		SharedPreferences sp = c.getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString(key, value);
		edit.commit();
	}

	public static String getString(Context c, String key) {
		// If both the argument and the stored context are null, the next line throws a
		// NullPointerException.
		if(c == null && myContext != null){
			c = myContext;
		}
		SharedPreferences sp = c.getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		String value = sp.getString(key, "");
		return value;
	}

	public static void putLong(Context c, String key, long i) {
		SharedPreferences sp = c.getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putLong(key, i);
		edit.commit();
	}

	public static long getLong(Context c, String key) {
		SharedPreferences sp = c.getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		long i = sp.getLong(key, 0);
		return i;
	}

	public static void putBoolean(Context c, String key, boolean value) {
		if(c == null && myContext != null){
			c = myContext;
		}
		SharedPreferences sp = c.getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}

	public static boolean getBoolean(String key, boolean value) {
		// Needs init to have been called, since it passes a null context.
		return getBoolean(null, key, value);
	}

	public static boolean getBoolean(Context c, String key, boolean value) {
		if(c == null && myContext != null){
			c = myContext;
		}
		SharedPreferences sp = c.getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		value = sp.getBoolean(key, value);
		return value;
	}

	/**
	 * 清除缓存数据
	 */
	public static void clear(Context c, String key) {
		SharedPreferences sp = c.getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.remove(key);
		edit.commit();
	}

	/**
	 * 清除所有缓存消息
	 */
	public static void clearAll(Context c) {
		SharedPreferences sp = c.getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		// Removes every key in this file, not only those written through this class.
		edit.clear();
		edit.commit();
	}
}
