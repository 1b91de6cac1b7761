/*
 * Keeps one process-wide wrapper over a private SharedPreferences file, built on the application
 * context. Typed save and load methods fall back to fixed defaults for keys that were never saved.
 */
package com.sylelin.ttzft.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置的读写(账号、密码、音量、广播开关、客服记录)
 */
public class SharedPreferencesUtil {
	private static final String FILE_NAME = "ttzft_config";
	/** 音量默认50, 与音乐/音效管理器的初始值一致 */
	private static final int DEFAULT_INT = 50;
	/** 消息广播默认开启 */
	private static final boolean DEFAULT_BOOLEAN = true;

	private static SharedPreferencesUtil mInstance;

	private final Context mContext;
	private final SharedPreferences mPreferences;

	private SharedPreferencesUtil(Context context) {
		mContext = context;
		mPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized SharedPreferencesUtil getInstance(Context context) {
		Context app = context.getApplicationContext();
		// A new wrapper is built only if the application context differs from the one held, and
		// every activity of one app maps to the same application context.
		if (mInstance == null || mInstance.mContext != app) {
			mInstance = new SharedPreferencesUtil(app);
		}
		return mInstance;
	}

	public void savePreferences(String key, String value) {
		// apply updates memory at once and writes to disk in the background, so a read right after
		// the save already sees the new value.
		mPreferences.edit().putString(key, value).apply();
	}

	public void savePreferences(String key, int value) {
		mPreferences.edit().putInt(key, value).apply();
	}

	public void savePreferences(String key, boolean value) {
		mPreferences.edit().putBoolean(key, value).apply();
	}

	/** 没有保存过时返回"" */
	public String getPreferencesString(String key) {
		return mPreferences.getString(key, "");
	}

	public int getPreferencesInt(String key) {
		// If a key was saved with another type, the platform throws ClassCastException rather than
		// return this default.
		return mPreferences.getInt(key, DEFAULT_INT);
	}

	public boolean getPreferencesBoolean(String key) {
		return mPreferences.getBoolean(key, DEFAULT_BOOLEAN);
	}
}
