/*
 * Advances to and loads the next page in append mode while pageNumber is below the page count, for
 * example from page 2 of 3 to page 3. The refresh is finished whether or not a page loads.
 */
package unnamed;

import com.ixvovan.market.activitys.ProductSortActivity;

public class ProductSortNextPageTask implements Runnable {
	final ProductSortActivity activity;

	public ProductSortNextPageTask(ProductSortActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		ProductSortActivity.setShowLoading(false);
		ProductSortActivity.setFirstLoad(false);
		if (ProductSortActivity.pageNumber < ProductSortActivity
				.getArrListSize()) {
			ProductSortActivity.pageNumber++;
			ProductSortActivity.triggerLoadProducts(activity);
		}
		ProductSortActivity.triggerFinishRefresh(activity);
	}
}
