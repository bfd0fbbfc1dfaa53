package unnamed;

import android.util.Log;

import java.util.Locale;

/**
 * Log of the request stack under the tag "Volley". debug turns on the per-request lines.
 */
public class VolleyLog {
    public static final String TAG = "Volley";
    public static boolean debug = false;

    public static void d(String format, Object... args) {
        if (debug) {
            Log.d(TAG, String.format(Locale.US, format, args));
        }
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, String.format(Locale.US, format, args));
    }
}
