package unnamed;

import android.os.Environment;
import android.util.Log;

/**
 * Process-wide settings: the log switches read by DsLogger, the preferences file name of
 * PrefsUtils, and the device and version facts UpdateInLoading.initConstants collects.
 */
public class AppConfig2 {
    /** SplashActivity clears it for a version name holding "d". */
    public static boolean isRelease = true;
    /** DsLogger logs messages at or above this android Log level; a "v" version sets 2 (VERBOSE). */
    public static int logLevel = Log.INFO;
    /** DsLogger's log folder; jcc_ files older than a day are deleted on first use. */
    public static String logDir = Environment.getExternalStorageDirectory().getPath() + "/jcc/log";
    /** When false, DsLogger.e also mails the message through AppUtils.sendMailByJavaMail. */
    public static boolean disableMail = false;
    public static String prefsName = "jcc_prefs";

    public static String smallIcon;
    public static String imsi;
    public static String deviceId;
    public static String androidId;
    public static int versionCode;
    public static String versionName;
}
