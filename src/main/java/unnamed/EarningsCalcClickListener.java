/*
 * Opens the earnings calculator dialog of the product detail screen, first filling it with a
 * default estimate when a product is loaded: amount 10000, the product's financial period as the
 * term, and the projected earnings in yuan.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.ixvovan.market.activitys.ProductDetailActivity;

import java.math.BigDecimal;

public class EarningsCalcClickListener implements View.OnClickListener {
	final ProductDetailActivity activity;
	final EditText calcInput;
	
	public EarningsCalcClickListener(ProductDetailActivity activity, EditText calcInput) {
		this.activity = activity;
		this.calcInput = calcInput;
	}
	@Override
	public void onClick(View v) {
		if (ProductDetailActivity.getProduct() != null) {
			// Earnings are rate × period × (experience amount + 10000) / 365, rounded to two
			// places half-even; e.g. rate 0.05, period 365 and experience amount 0 give 500.00元.
			ProductDetailActivity.getEarningsView().setText(new BigDecimal((ProductDetailActivity.getProduct().getAnnualRate() * ProductDetailActivity.getProduct().getFinancialPeriod() * ((ProductDetailActivity.getProduct().getExperienceAmount() + 10000)))
					/ 365.0).setScale(2, BigDecimal.ROUND_HALF_EVEN)
					+ "元");
			// For restriction "1" the same figure is set again, this time labelled as including
			// experience-fund earnings.
			if("1".equals(ProductDetailActivity.getProduct().getRestriction())){
				ProductDetailActivity.getEarningsView().setText(new BigDecimal((ProductDetailActivity.getProduct().getAnnualRate() * ProductDetailActivity.getProduct().getFinancialPeriod() * ((ProductDetailActivity.getProduct().getExperienceAmount() + 10000)))
						/ 365.0).setScale(2, BigDecimal.ROUND_HALF_EVEN)
						+ "元(含体验金收益)");
			}
			calcInput.setText("" + 10000);
			ProductDetailActivity.getTermInput().setText(ProductDetailActivity.getProduct().getFinancialPeriod() + "");
		}
		// The dialog is shown even when no product is loaded, just without prefilled values.
		ProductDetailActivity.getCalculatorDialog(activity).show();

	}

}
