/*
 * Handles replies to three kinds of message request, told apart by type: 0 loads a page of the
 * list, 1 follows the mark-all-read request, and 2 marks one message as read. Status 9000 on a
 * list load parses each entry into a MessageItem, appends the items to the shared message list and
 * refreshes the adapter. Other statuses on list loads are retried through a shared counter before
 * a server-error prompt is shown. Types 1 and 2 only log.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.MessageActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListHandler extends JsonHttpResponseHandler {
    final MessageActivity activity;
    /**
     * Request kind, 0, 1 or 2 as above. page is passed back unchanged when a list load is retried.
     */
    final int type;
    final int page;

    public MessageListHandler(MessageActivity activity, int type, int page) {
        this.activity = activity;
        this.type = type;
        this.page = page;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        MessageActivity.getLogger(activity).v("onSuccess:" + response.toString());
        
        activity.loadingDialog.dismiss();
        try {
            int statusCodeNumber = response.getInt("status_code");
            switch (statusCodeNumber) {
            case 9000:
                // The empty-state image is hidden on every 9000 reply, even when the returned
                // array is empty.
                MessageActivity.getEmptyImage(activity).setVisibility(View.GONE);
                switch (type) {
                case 0:
                    // Only a pull-to-refresh load, which sets first-load, clears the list.
                    // Load-more has cleared that flag, so it keeps the existing items and appends
                    // the new page.
                    if (MessageActivity.isFirstLoad()) {
                        MessageActivity.getMessages(activity).clear();
                    }
                    // page_all_number is kept as the total page count that MessageLoadMoreTask and
                    // the scroll listener compare with the current page.
                    MessageActivity.setTotalCount(activity, response.getInt("page_all_number"));
                    MessageActivity.setMessageArray(activity, response.getJSONArray("array"));
                    
                    // Entries are parsed into the cleared cache first and appended only after the
                    // loop, so a missing field in any entry throws before anything is added to the
                    // shown list.
                    MessageActivity.getCachedMessages(activity).clear();
                    for (int i = 0; i < MessageActivity.getMessageArray(activity).length(); i++) {
                        JSONObject messageObject = MessageActivity.getMessageArray(activity).getJSONObject(i);
                        MessageItem message = new MessageItem(messageObject.getInt("message_id"), messageObject.getString("message_time"), messageObject.getString("message_content"), messageObject.getString("message_type"), messageObject.getInt("is_read"), messageObject.getInt("message_type_id"));
                        MessageActivity.getCachedMessages(activity).add(message);
                    }
                    
                    MessageActivity.getMessages(activity).addAll(MessageActivity.getCachedMessages(activity));

                    // The list view is made visible only when it holds items; it is not hidden
                    // here when empty.
                    if (MessageActivity.getMessages(activity).size() > 0) {
                        MessageActivity.getListView(activity).setVisibility(View.VISIBLE);
                    }
                    MessageActivity.getMessageAdapter(activity).notifyDataSetChanged();
                    break;
                case 1:
                    MessageActivity.getLogger(activity).v("设置为已读成功");
                    break;
                case 2:
                    MessageActivity.getLogger(activity).v("点击的那条设置为已读");
                    break;
                }
                break;
            default:
                // 加载列表失败时最多重试三次
                if (MessageActivity.getRowOffset() < 3 && type == 0) {
                    MessageActivity.addRowOffset(1);
                    MessageActivity.requestMessagesFor(activity, type, page);
                } else {
                    if (type == 0) {
                        MessageActivity.getPromptText(activity).setText("服务器错误，请稍后重试。");
                        MessageActivity.getPromptDialog(activity).show();
                    }
                }
                break;
            }
        } catch (JSONException e) {
            // For read requests a parse error is logged and the list redrawn.
            if (type == 0) {
                // Only list loads redraw the list and show the prompt; a parse error on a
                // mark-read reply is just printed.
                MessageActivity.getMessageAdapter(activity).notifyDataSetChanged();
                MessageActivity.getLogger(activity).e("服务器出现错误，请稍后重试:" + response.toString());
                e.printStackTrace();
                MessageActivity.getPromptText(activity).setText("服务器错误，请稍后重试。");
                MessageActivity.getPromptDialog(activity).show();

            } else {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // A transport failure closes the loading dialog and shows a network-error toast for every
        // type, with no retry.
        activity.loadingDialog.dismiss();
        CommonUtil.getToast(MessageActivity.getSelf(activity).getString(R.string.network_failure), MessageActivity.getSelf(activity));
    }

}
