package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * App-wide helpers: the main activity's context, the screen data read at start, and the error
 * mail of DsLogger.
 */
public class AppUtils {
    /** Set by MainActivity when it starts. */
    public static Context appContext;

    private static DsLogger logger = DsLogger.getLogger("AppUtils");

    /** 获取手机屏幕信息：记入 ScaleConstants 并写日志 */
    public static void checkScreenData(Activity activity) {
        ScaleConstants.init(activity);
        logger.i("screen " + ScaleConstants.screenWidth + "x" + ScaleConstants.screenHeight
                + ", density " + activity.getResources().getDisplayMetrics().density);
    }

    /** 把一条错误日志发邮件（在后台线程里发，MailSender 未配置账号时不发） */
    public static void sendMailByJavaMail(final String content) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MailSender sender = new MailSender();
                    sender.set_subject("jcc error log");
                    sender.setBody(content);
                    sender.send();
                } catch (Exception e) {
                    android.util.Log.w("AppUtils", "mail not sent", e);
                }
            }
        }).start();
    }
}
