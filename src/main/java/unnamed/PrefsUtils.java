/*
 * Reads and writes single values in one private SharedPreferences file named by
 * AppConfig2.prefsName. Each put opens its own editor and commits it, which writes to storage
 * synchronously before returning.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PrefsUtils {
	private final static String PREFS_NAME = AppConfig2.prefsName;

	public static SharedPreferences getDefaultSharedPreferences(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void putInt(Context context, String name, int value) {
		SharedPreferences prefs = getDefaultSharedPreferences(context);
		Editor editor = prefs.edit();
		editor.putInt(name, value);
		editor.commit();
	}

	public static int getInt(Context context, String name) {
		// A missing key reads as 0, the same as a stored 0.
		return getDefaultSharedPreferences(context).getInt(name, 0);
	}

	public static void putString(Context context, String name, String value) {
		SharedPreferences prefs = getDefaultSharedPreferences(context);
		Editor editor = prefs.edit();
		editor.putString(name, value);
		editor.commit();
	}

	public static String getString(Context context, String name) {
		// A missing key reads as null.
		return getDefaultSharedPreferences(context).getString(name, null);
	}

	public static void putBoolean(Context context, String name, boolean value) {
		SharedPreferences prefs = getDefaultSharedPreferences(context);
		Editor editor = prefs.edit();
		editor.putBoolean(name, value);
		editor.commit();
	}

	public static boolean getBoolean(Context context, String name,
			boolean defValue) {
		// Unlike getInt and getString, this lets the caller choose the value returned for a
		// missing key.
		return getDefaultSharedPreferences(context).getBoolean(name, defValue);
	}

}
