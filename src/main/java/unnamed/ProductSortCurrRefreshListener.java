/*
 * Triggers a product load with the loading indicator shown. It keeps the current pageNumber and
 * first-load flag, so the reply replaces or appends rows according to whichever task set them
 * last.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.ProductSortCurrActivity;

public class ProductSortCurrRefreshListener implements OnClickListener {
	final ProductSortCurrActivity activity;

	public ProductSortCurrRefreshListener(ProductSortCurrActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View v) {
		ProductSortCurrActivity.setShowLoading(true);
		ProductSortCurrActivity.triggerLoadProducts(activity);
	}
}
