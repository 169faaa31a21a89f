package com.solnefen.beachlandinghxdz.resource;

import android.util.Log;

/**
 * Static logging facade over android.util.Log.
 */
public final class Logger {
	private Logger() {
	}

	/**
	 * Same output as debug and d: all three log at debug level.
	 */
	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	/**
	 * important true logs at info level (lifecycle traces), false at debug level.
	 */
	public static void log(String tag, String msg, boolean important) {
		if (important) {
			Log.i(tag, msg);
		} else {
			Log.d(tag, msg);
		}
	}

	/**
	 * Lifecycle traces use info; everything else here maps one-to-one onto a Log level.
	 */
	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void verbose(String tag, String msg) {
		Log.v(tag, msg);
	}
}
