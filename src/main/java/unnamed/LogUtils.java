/*
 * A static front for a single DsLogger named "utils.DsLog", so every message shares that logger's
 * level gate and caller lookup. The two-argument forms prefix the message with the object's
 * toString in brackets, and t routes to verbose.
 */
package unnamed;

/**
 * 利用 <code>DsLogger</code> 来实现日志管理
 *
 */
public class LogUtils {
    private static DsLogger log =
        DsLogger.getLogger("utils.DsLog");

    public static void v(Object obj, String msg) {
        log.v("["+obj.toString()+"] "+msg);
    }

    public static void d(Object obj, String msg) {
        log.d("["+obj.toString()+"] "+msg);
    }

    public static void i(Object obj, String msg) {
        log.i("["+obj.toString()+"] "+msg);
    }

    public static void w(Object obj, String msg) {
        log.w("["+obj.toString()+"] "+msg);
    }

    public static void e(Object obj, String msg) {
        log.e("["+obj.toString()+"] "+msg);
    }

    /**
     * Returns true for any tag and level, because the actual filtering happens in DsLogger against
     * AppConfig2.logLevel.
     */
    public static boolean isLoggable(String tag, int level) {
        return true;
    }

    public static void v(String msg) {
        log.v(msg);
    }

    /** AppHttpApiClient logs every request through this name. */
    public static void verbose(String msg) {
        v(msg);
    }

    public static void d(String msg) {
        log.d(msg);
    }

    public static void i(String msg) {
        log.i(msg);
    }

    public static void w(String msg) {
        log.w(msg);
    }

    public static void e(String msg) {
        log.e(msg);
    }

    public static void t(Object obj, String msg) {
        LogUtils.v(obj,msg);
    }

    public static void t(String msg) {
        LogUtils.v(msg);
    }

}
