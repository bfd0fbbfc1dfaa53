/*
 * Triggers a product load with the loading indicator on, leaving pageNumber and the first-load
 * flag as the last task set them.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.ProductSortActivity;

public class ProductSortRefreshListener implements OnClickListener {
	final ProductSortActivity activity;

	public ProductSortRefreshListener(ProductSortActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View v) {
		ProductSortActivity.setShowLoading(true);
		ProductSortActivity.triggerLoadProducts(activity);
	}
}
