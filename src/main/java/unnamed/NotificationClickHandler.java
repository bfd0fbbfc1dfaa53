/*
 * Handles a tap on a push notification that carries a custom action by showing the message's
 * custom payload in a long toast.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.ixvovan.market.MyApplication;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class NotificationClickHandler extends UmengNotificationClickHandler {
    final MyApplication application;
    public NotificationClickHandler(MyApplication application) {
        super();
        this.application = application;
    }

    @Override
    public void dealWithCustomAction(final Context context, final UMessage msg) {
        Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
    }
}
