package com.umeng.common.message;

/**
 * Stand-in for the Umeng push SDK's logger: writes to android.util.Log.
 */
public class Log {

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, String.valueOf(msg));
	}
}
