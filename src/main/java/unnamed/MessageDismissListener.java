/*
 * Click handler that only hides the message screen's prompt dialog, which shows server errors from
 * list loading.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.MessageActivity;

public class MessageDismissListener implements View.OnClickListener {
    final MessageActivity activity;

    public MessageDismissListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MessageActivity.getPromptDialog(activity).dismiss();   
    }

}
