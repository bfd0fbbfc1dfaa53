/*
 * On click, fills the amount input with 10000 and computes the income for that amount over the
 * product's financial_period at its annual_rate. It writes the result to the dialog title and then
 * shows the confirm dialog.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.ProductFinancialActivity;

import java.math.BigDecimal;

public class ProductFinancialDefaultListener implements OnClickListener {
	final ProductFinancialActivity activity;

	public ProductFinancialDefaultListener(ProductFinancialActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			int day = Integer.parseInt(ProductFinancialActivity.detailJson.getString("financial_period"));
			ProductFinancialActivity.getDialogAmountInput(activity).setText("10000");
			double w = Double.parseDouble("10000");
			double p = ProductFinancialActivity.detailJson.getDouble("annual_rate");
			BigDecimal income = new BigDecimal(w * (p * day) / 365);
			ProductFinancialActivity.getDialogTitleView(activity).setText(income.setScale(2, BigDecimal.ROUND_HALF_EVEN) + "元");
			// The dialog is shown last, so an exception before it leaves the dialog hidden and
			// only prints the trace. Examples are a missing key or a financial_period string that
			// is not an integer.
			ProductFinancialActivity.getConfirmDialog(activity).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
