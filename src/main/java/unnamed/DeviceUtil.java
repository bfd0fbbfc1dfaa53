package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Identity of this device towards the SDK server.
 */
public class DeviceUtil {
    /**
     * The system's ANDROID_ID; without one, a random id made once and kept in the SDK's
     * preferences.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = PrefsHelper.getPrefs(context).getString("x-com.bugtags.library-uuid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            PrefsHelper.getEditor(context).putString("x-com.bugtags.library-uuid", id).commit();
        }
        return id;
    }
}
