/*
 * Finishes ProductSortActivity when the view this listener is set on is clicked.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.ProductSortActivity;

public class ProductSortCloseListener implements OnClickListener {

	final ProductSortActivity activity;

	public ProductSortCloseListener(ProductSortActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
