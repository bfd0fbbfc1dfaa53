/*
 * Clears only the dialog's amount input when clicked; the day input and the income shown in the
 * title keep their values.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.ProductFinancialActivity;

public class ProductFinancialClearListener implements OnClickListener {
	final ProductFinancialActivity activity;

	public ProductFinancialClearListener(ProductFinancialActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ProductFinancialActivity.getDialogAmountInput(this.activity).setText("");
	}
}
