/*
 * Push-message handler for the application. Each custom message is wrapped in a ClickTrackRunnable
 * and posted to a Handler bound to the application's main looper, so click tracking and the toast
 * run on that thread. A notification whose builder_id is 1 is built from the notification_view
 * layout, filled with the message's title, text, large icon and small icon. Any other builder_id
 * falls back to the library's default notification.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.ixvovan.market.MyApplication;
import com.ixvovan.market.R;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class CustomMessageHandler extends UmengMessageHandler {
    final MyApplication application;
    public CustomMessageHandler(MyApplication application) {
        super();
        this.application = application;
    }

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        // A new Handler is created for each message; the context passed in is only forwarded to
        // the runnable.
        new Handler(application.getMainLooper()).post(new ClickTrackRunnable(this, msg, context));
    }

    /**
     * 自定义通知栏样式的回调方法
     * */
    @Override
    public Notification getNotification(Context context, UMessage msg) {
        switch (msg.builder_id) {
            case 1:
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
                myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
                builder.setContent(myNotificationView);
                Notification mNotification = builder.getNotification();
                // The custom RemoteViews is assigned directly to the built notification as well as
                // being set on the builder through setContent.
                mNotification.contentView = myNotificationView;
                return mNotification;
            default:
                return super.getNotification(context, msg);
        }
    }
}
