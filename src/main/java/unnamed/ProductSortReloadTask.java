/*
 * Resets to page 1 with first-load set, so the next reply replaces productList. It then triggers
 * the load and finishes the refresh without a loading indicator.
 */
package unnamed;

import com.ixvovan.market.activitys.ProductSortActivity;

public class ProductSortReloadTask implements Runnable {

	final ProductSortActivity activity;

	public ProductSortReloadTask(ProductSortActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		ProductSortActivity.setShowLoading(false);
		ProductSortActivity.setFirstLoad(true);
		ProductSortActivity.pageNumber = 1;
		ProductSortActivity.triggerLoadProducts(activity);
		ProductSortActivity.triggerFinishRefresh(activity);

	}
}
