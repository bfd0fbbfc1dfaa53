/*
 * Shows a "no more" toast when the list stops scrolling with its last row visible and the last
 * page already reached. It does nothing until a reply has set the JSON array, and it never loads
 * pages itself.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.ixvovan.market.activitys.ProductSortCurrActivity;

public class ProductSortCurrScrollListener implements OnScrollListener {

	final ProductSortCurrActivity activity;

	public ProductSortCurrScrollListener(ProductSortCurrActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// 停止滚动
		case OnScrollListener.SCROLL_STATE_IDLE:
			if (ProductSortCurrActivity.getJsonArray(this.activity) != null) {
				if (ProductSortCurrActivity.getListView(this.activity)
						.getLastVisiblePosition() == (ProductSortCurrActivity
						.getListView(this.activity).getCount() - 1)) { // 判断是否滚动到底部
					// True once pageNumber equals the page count, so with 3 pages and pageNumber 3
					// the toast appears. A single-page list never gets the toast, because the
					// count must exceed 1.
					boolean tLoading = ProductSortCurrActivity
							.getArrListSize() == ProductSortCurrActivity.pageNumber;
					if (tLoading && ProductSortCurrActivity.getArrListSize() > 1) {
						CommonUtil.getToast("喵！没有更多了", activity);
					}
				}
				if (ProductSortCurrActivity.getListView(this.activity)
						.getFirstVisiblePosition() == 0) {
				}
			}
			break;
		}
	}
}
