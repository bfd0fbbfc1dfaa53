/*
 * Sends the mark-all-read request (type 1) and replaces the list adapter with a new one built over
 * the same message list in mode 1. It shows the toast at once, without waiting for the server's
 * reply.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.MessageActivity;

public class MessageMarkAllReadListener implements View.OnClickListener {
    final MessageActivity activity;

    public MessageMarkAllReadListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MessageActivity.requestMessagesFor(activity, 1, -1);
        MessageActivity.setMessageAdapter(activity, new MessageAdapter(activity, activity, MessageActivity.getMessages(activity), 1));
        MessageActivity.getListView(activity).setAdapter(MessageActivity.getMessageAdapter(activity));
        CommonUtil.getToast("已全部设置为已读", activity);
    }

}
