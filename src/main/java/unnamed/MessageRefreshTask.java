/*
 * Pull-to-refresh action: it resets paging to page 1 and sets first-load so the handler clears the
 * old list. It then requests the first page and ends the refresh state.
 */
package unnamed;

import com.ixvovan.market.activitys.MessageActivity;

public class MessageRefreshTask implements Runnable
{
	final MessageActivity activity;

	public MessageRefreshTask(MessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		MessageActivity.setExtraValue(activity, "");
		MessageActivity.setRefreshEnabled(false);
		MessageActivity.setPageNumber(1);
		MessageActivity.setFirstLoad(true);
		MessageActivity.requestMessagesFor(activity, 0, -1);
		MessageActivity.triggerFinishRefresh(activity);
	}
}
