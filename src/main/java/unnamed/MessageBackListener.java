/*
 * Back button handler for the message screen that simply finishes the message activity.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.MessageActivity;

public class MessageBackListener implements View.OnClickListener {
    final MessageActivity activity;

    public MessageBackListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
