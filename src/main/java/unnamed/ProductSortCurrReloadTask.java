/*
 * Restarts from page one. First-load is set so the reply clears productList before adding rows,
 * and then the load is triggered and the refresh finished without a loading indicator.
 */
package unnamed;

import com.ixvovan.market.activitys.ProductSortCurrActivity;

public class ProductSortCurrReloadTask implements Runnable {

	final ProductSortCurrActivity activity;

	public ProductSortCurrReloadTask(ProductSortCurrActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		ProductSortCurrActivity.setShowLoading(false);
		ProductSortCurrActivity.setFirstLoad(true);
		ProductSortCurrActivity.pageNumber = 1;
		ProductSortCurrActivity.triggerLoadProducts(activity);
		ProductSortCurrActivity.triggerFinishRefresh(activity);

	}
}
