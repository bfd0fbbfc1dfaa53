package unnamed;

import android.util.Log;

public final class Logger {

    /**
     * Global switch checked on every call. false silences all output.
     */
    public static boolean enabled = true;

    /**
     * 显示Info级别日志
     *
     * @param objClass 输出日志的类
     * @param msg      输出的日志内容
     */
    public static void logInfo(Object objClass, String msg) {
        if (enabled) {
            // The tag is the simple class name of the object passed. Passing a Class object gives
            // "Class".
            Log.i(objClass.getClass().getSimpleName(), msg);
        }
    }

    /**
     * 显示Info级别日志
     *
     * @param tag 输出日志的标签
     * @param msg 输出的日志内容
     */
    public static void logInfo(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    /**
     * 显示Warn级别日志
     *
     * @param objClass 输出日志的类
     * @param msg      输出的日志内容
     */
    public static void logWarn(Object objClass, String msg) {
        if (enabled) {
            Log.w(objClass.getClass().getSimpleName(), msg);
        }
    }

    /**
     * Behaves the same as logInfo(String, String).
     */
    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }
}
