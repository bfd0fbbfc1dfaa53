/*
 * Opens one fixed SharedPreferences file in private mode. getPrefs reads it, and getEditor returns
 * a new editor whose changes take effect only after commit or apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
	public static SharedPreferences.Editor getEditor(Context context) {
		return context.getSharedPreferences("x-com.bugtags.library-UserInfo", 0).edit();
	}

	public static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("x-com.bugtags.library-UserInfo", 0);
	}
}
