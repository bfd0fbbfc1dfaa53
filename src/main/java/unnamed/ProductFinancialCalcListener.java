/*
 * Computes income for the product dialog when clicked. It reads an amount and a day count from the
 * dialog inputs and checks their lengths. It then multiplies them by annual_rate from
 * ProductFinancialActivity.detailJson and writes the result, rounded to two decimals and followed
 * by 元, into the dialog title.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.ProductFinancialActivity;

import java.math.BigDecimal;

import org.json.JSONException;

public class ProductFinancialCalcListener implements OnClickListener {
	final ProductFinancialActivity activity;

	public ProductFinancialCalcListener(ProductFinancialActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String w_s = ProductFinancialActivity.getDialogAmountInput(activity).getText().toString().trim();
		String d_s = ProductFinancialActivity.getDialogPasswordInput(activity).getText().toString().trim();
		// The day count is checked before the amount, and each may have at most 8 characters:
		// "99999999" passes, while "100000000" gets a toast.
		if (d_s.length() > 8) {
			CommonUtil.getToast("您输入天数不符合要求", ProductFinancialActivity.getSelfActivity(activity));
		} else {
			if (w_s.length() > 8) {
				CommonUtil.getToast("请输入小于100,000,000的金额", ProductFinancialActivity.getSelfActivity(activity));
			} else {
				if (Validator.isNonEmptyString(w_s) && Validator.isNonEmptyString(d_s)) {
					try {
						// The text from getDialogPasswordInput is parsed as a whole day count, so
						// "12.5" or "abc" in either field throws NumberFormatException and shows
						// the bad-data toast.
						double w = Double.parseDouble(w_s);
						int day = Integer.parseInt(d_s);
						double p = ProductFinancialActivity.detailJson.getDouble("annual_rate");
						// income = w * p * day / 365. For w 10000, p 5 and day 30 this is 1500000
						// / 365 ≈ 4109.589, which is shown as 4109.59元 after half-even rounding.
						BigDecimal income = new BigDecimal(w * (p * day) / 365);
						ProductFinancialActivity.getDialogTitleView(activity).setText(income.setScale(2, BigDecimal.ROUND_HALF_EVEN) + "元");
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (NumberFormatException e) {
						CommonUtil.getToast("请输入正确的数据", ProductFinancialActivity.getSelfActivity(activity));
					}
				} else {
					CommonUtil.getToast("请输入正确的数据", ProductFinancialActivity.getSelfActivity(activity));
				}
			}
		}
	}
}
