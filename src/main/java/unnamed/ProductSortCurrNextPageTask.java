/*
 * Loads the next page in append mode. The loading dialog and the first-load flag are turned off so
 * the reply keeps existing rows. The page advances only while it is below the page count, for
 * example from 2 to 3 of 3, and the refresh is finished either way.
 */
package unnamed;

import com.ixvovan.market.activitys.ProductSortCurrActivity;

public class ProductSortCurrNextPageTask implements Runnable {
	final ProductSortCurrActivity activity;

	public ProductSortCurrNextPageTask(ProductSortCurrActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		ProductSortCurrActivity.setShowLoading(false);
		ProductSortCurrActivity.setFirstLoad(false);
		if (ProductSortCurrActivity.pageNumber < ProductSortCurrActivity
				.getArrListSize()) {
			ProductSortCurrActivity.pageNumber++;
			ProductSortCurrActivity.triggerLoadProducts(activity);
		}
		ProductSortCurrActivity.triggerFinishRefresh(activity);
	}
}
