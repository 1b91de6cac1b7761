/*
 * Writes error-level messages to the Android log under one fixed tag.
 */
package com.talrafen.core.log;

import android.util.Log;

/** 日志工具 */
public class LogUtil {
	private static final String TAG = "talrafen";

	public static void error(String msg) {
		Log.e(TAG, msg);
	}
}
