/*
 * Computes projected interest from the typed amount and the term field and shows it in the result
 * view. Bad input goes to the shared first error dialog instead. The product must already be set
 * by the detail response handler before a tap, because the formula reads its annual rate and
 * restriction.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvovan.market.activitys.ProductDetailActivity;

import java.math.BigDecimal;

public class CalculateClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;
    final EditText input;

    public CalculateClickListener(ProductDetailActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        String wishInvestAmount = input.getText().toString().trim();
        String termText = ProductDetailActivity.getTermInput().getText().toString().trim();
        // Inputs longer than eight characters are rejected up front, which keeps parsed values at
        // or below 99,999,999 and inside int range.
        if(termText.length() > 8){
            CommonUtil.getToast("您输入天数不符合要求",ProductDetailActivity.getContext());
        }else if(wishInvestAmount.length() > 8){
            CommonUtil.getToast("请输入小于100,000,000的金额", ProductDetailActivity.getContext());
        }else {
            // An empty amount or an empty term skips parsing and shows the same error dialog as
            // unparsable text.
            if (Validator.isNonEmptyString(wishInvestAmount) && Validator.isNonEmptyString(termText)) {
                int investAmount;
                int term;
                try {
                    investAmount = Integer.parseInt(wishInvestAmount);
                    term = Integer.parseInt(termText);
                } catch (NumberFormatException e) {
                    ProductDetailActivity.getErrorTextView(activity).setText("请输入正确的数据");
                    ProductDetailActivity.getFirstDialog(activity).show();
                    return;
                }
                TextView tv = ProductDetailActivity.getResultView();

                // Simple daily interest: rate × days × amount / 365. With rate 0.08, 30 days and
                // 10000, this gives 24000 / 365 = 65.7534…, shown as "65.75元" after half-even
                // rounding to two places.
                double value = ProductDetailActivity.getProduct().getAnnualRate() * term * investAmount / 365.0;
                tv.setText(new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_EVEN)+"元");

                if("1".equals(ProductDetailActivity.getProduct().getRestriction())){  //新手标
                    tv = ProductDetailActivity.getResultView();
                    value = ProductDetailActivity.getProduct().getAnnualRate()*term;
                    // The experience amount is added to the principal and the earlier result text
                    // is overwritten. With 0.08, 30 days, 10000 and 5000 experience, this gives
                    // 15000 × 2.4 / 365 = 98.63.
                    value = (investAmount + ProductDetailActivity.getProduct().getExperienceAmount()) * value / 365.0;
                    tv.setText(new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_EVEN)+"元(含体验金收益)");
                }
            } else {
                ProductDetailActivity.getErrorTextView(activity).setText("请输入正确的数据");
                ProductDetailActivity.getFirstDialog(activity).show();
            }
        }
    }
}
