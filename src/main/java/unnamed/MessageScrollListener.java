/*
 * Scroll listener for the message list that acts only when scrolling stops. If a page has been
 * loaded, the last row is visible and the current page equals the total page count, it shows a
 * no-more-items toast.
 */
package unnamed;

import android.widget.AbsListView;

import com.ixvovan.market.activitys.MessageActivity;

public class MessageScrollListener implements AbsListView.OnScrollListener {
    final MessageActivity activity;

    public MessageScrollListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            if (MessageActivity.getMessageArray(activity) != null) {
                if ((MessageActivity.getListView(activity).getLastVisiblePosition() == MessageActivity.getListView(activity)
                        .getCount() - 1 && MessageActivity.getTotalCount(activity) == MessageActivity.getPageNumber())
                        && (MessageActivity.getTotalCount(activity) > 1)) {
                    CommonUtil.getToast("喵！没有更多了", activity);
                }

                if (MessageActivity.getListView(activity).getFirstVisiblePosition() == 0) {
                }
            }
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

}
