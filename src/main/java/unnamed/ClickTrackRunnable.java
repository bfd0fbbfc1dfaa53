/*
 * Runnable posted for a custom push message. It records a click for the message through UTrack,
 * using the application context, and then shows the message's custom payload in a long toast.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

class ClickTrackRunnable implements Runnable {
    final CustomMessageHandler owner;
    final UMessage message;
    final Context context;

    @Override
    public void run() {
        UTrack.getInstance(owner.application.getApplicationContext()).trackMsgClick(this.message);

        Toast.makeText(context, this.message.custom, Toast.LENGTH_LONG).show();
    }

    ClickTrackRunnable(CustomMessageHandler owner, UMessage msg, Context context) {
        this.owner = owner;
        this.message = msg;
        this.context = context;
    }
}
