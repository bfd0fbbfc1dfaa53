/*
 * Closes the activity's confirmation dialog when the bound view is tapped, leaving the financial
 * screen itself open and its other state as it was.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.ProductFinancialActivity;

public class ProductFinancialDismissClickListener implements OnClickListener {
	final ProductFinancialActivity activity;

	public ProductFinancialDismissClickListener(ProductFinancialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ProductFinancialActivity.getConfirmDialog(activity).dismiss();
	}
}
