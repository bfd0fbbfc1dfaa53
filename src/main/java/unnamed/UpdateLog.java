/*
 * Thin static wrappers around LogUtils that log every update message under one fixed tag, prefixed
 * by the caller's toString() in brackets.
 */
package unnamed;

/**
 * 封装的日志文件--专用于更新包的Log参数
 */
public class UpdateLog {
    private static final String TAG = "update.UpdateLog" ;

    public static void v(Object o, String txt) {
    	// o must be non-null because toString() is called on it.
    	LogUtils.v(TAG, "[" + o.toString() + "] " + txt);
    }

    public static void d(Object o, String txt) {
    	LogUtils.d(TAG, "[" + o.toString() + "] " + txt);
    }

    public static void i(Object o, String txt) {
    	LogUtils.i(TAG, "[" + o.toString() + "] " + txt);
    }

    public static void w(Object o, String txt) {
    	LogUtils.w(TAG, "[" + o.toString() + "] " + txt);
    }
    
    public static void e(Object o, String txt) {
    	LogUtils.e(TAG, "[" + o.toString() + "] " + txt);
    }

}
