/*
 * Finishes the financial product activity when the bound view is clicked, closing the screen with
 * no other state change.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.ProductFinancialActivity;

public class ProductFinancialCloseClickListener implements OnClickListener {
	final ProductFinancialActivity activity;

	public ProductFinancialCloseClickListener(ProductFinancialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
