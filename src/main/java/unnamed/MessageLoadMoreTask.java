/*
 * Load-more action for the message list. It clears first-load so the next page is appended,
 * requests the next page only while the current page number is below the total page count, and
 * then ends the refresh state.
 */
package unnamed;

import com.ixvovan.market.activitys.MessageActivity;

public class MessageLoadMoreTask implements Runnable
{
	final MessageActivity activity;

	public MessageLoadMoreTask(MessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
	    MessageActivity.setExtraValue(activity, "");
	    MessageActivity.setRefreshEnabled(false);
	    MessageActivity.setFirstLoad(false);
	    if (MessageActivity.getPageNumber() < MessageActivity.getTotalCount(activity)) {
	        MessageActivity.addPageNumber(1);
	        MessageActivity.requestMessagesFor(activity, 0, -1);
	    }
	    MessageActivity.triggerFinishRefresh(activity);
	}
}
