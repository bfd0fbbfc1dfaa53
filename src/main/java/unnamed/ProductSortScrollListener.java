/*
 * When scrolling stops with the last row visible and every page loaded, shows a "no more" toast.
 * Before any reply has set the JSON array, it does nothing.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.ixvovan.market.activitys.ProductSortActivity;

public class ProductSortScrollListener implements OnScrollListener {

	final ProductSortActivity activity;

	public ProductSortScrollListener(ProductSortActivity activity) {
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
			if (ProductSortActivity.getJsonArray(this.activity) != null) {
				if (ProductSortActivity.getListView(this.activity)
						.getLastVisiblePosition() == (ProductSortActivity
						.getListView(this.activity).getCount() - 1)) { // 判断是否滚动到底部
					// True once pageNumber has reached the page count, for example 4 of 4.
					// Requiring more than one page keeps a single-page list silent.
					boolean tLoading = ProductSortActivity
							.getArrListSize() == ProductSortActivity.pageNumber;
					if (tLoading && ProductSortActivity.getArrListSize() > 1) {
						CommonUtil.getToast("喵！没有更多了", activity);
					}
				}
				if (ProductSortActivity.getListView(this.activity)
						.getFirstVisiblePosition() == 0) {
				}
			}
			break;
		}
	}
}
