/*
 * Finishes ProductSortCurrActivity on click, with no other state change before the activity ends.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.ProductSortCurrActivity;

public class ProductSortCurrCloseListener implements OnClickListener {

	final ProductSortCurrActivity activity;

	public ProductSortCurrCloseListener(ProductSortCurrActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
