/*
 * Forwards info, debug, warning and error messages to android.util.Log, with the default tag or a
 * given one, only when IS_DEBUG is true.
 */
package com.drarolia.driver.base.utils;

import android.util.Log;

/**
 * 封装的日志类，加此封装类的目的主要是为了用本地开关控制日志的输出到命令行，使得开发的时候可以根据需要选择输出的日志
 * 
 */
public class LogUtil {

	/**
	 * 默认的tag
	 */
	public static final String DEFAULT_TAG = "BMCX";

	/**
	 * 是否是在调试的状态，只有调试模式，才可以输出日志，此开关默认是false
	 */
	public static final boolean IS_DEBUG = false;

	public static void i(String message) {
		if (IS_DEBUG) {
			Log.i(DEFAULT_TAG, message);
		}

	}

	public static void i(String tag, String message) {
		if (IS_DEBUG) {
			Log.i(tag, message);
		}
	}

	public static void d(String message) {
		if (IS_DEBUG) {
			Log.d(DEFAULT_TAG, message);
		}
	}

	public static void d(String tag, String message) {
		if (IS_DEBUG) {
			Log.d(tag, message);
		}
	}

	public static void w(String message) {
		if (IS_DEBUG) {
			Log.w(DEFAULT_TAG, message);
		}
	}

	public static void w(String tag, String message) {
		if (IS_DEBUG) {
			Log.w(tag, message);
		}
	}

	public static void e(String message) {
		if (IS_DEBUG) {
			// Concatenating with "" turns a null message into the text "null" before Log.e
			// receives it.
			Log.e(DEFAULT_TAG, "" + message);
		}
	}

	public static void e(String tag, String message) {
		if (IS_DEBUG) {
			Log.e(tag, "" + message);
		}
	}
}
