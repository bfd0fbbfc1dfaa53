/*
 * Reacts to each edit of the amount field by recomputing which vouchers apply and refreshing the
 * coupon views and an earnings estimate. The full voucher list, filled by CouponResponseHandler,
 * is filtered by use limit into the coupon list. The coupon list is the one that the adapter,
 * CouponItemClickListener and KeyboardLayoutListener read.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ixvovan.market.activitys.PurchaseActivity;

import java.math.BigDecimal;

import org.json.JSONException;

public class AmountTextWatcher2 implements TextWatcher {
    final PurchaseActivity activity;

    public AmountTextWatcher2(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Marks the new amount as unvalidated, so KeyboardLayoutListener checks it once when the
        // keyboard is next closed.
        activity.agreementChecked = true;
        String balance1 = CommonUtil.getString(activity.amountEdit);
        // Cleared before the length check, so input of 12 or more characters leaves the coupon
        // list empty while the views keep their old state.
        PurchaseActivity.getCouponList(activity).clear();
        if (balance1.length() < 12) {
            // An empty amount offers every voucher.
            if ("".equals(balance1)) {
                PurchaseActivity.getCouponList(activity).addAll(PurchaseActivity.getVoucherList(activity));
            } else {
                int i = 0;
                while (i < PurchaseActivity.getVoucherList(activity).size()) {
                    PurchaseActivity.getActualPaymentText(activity).setVisibility(View.VISIBLE);
                    // A voucher is kept when its limit is at most the amount. For example, amount
                    // 500 keeps limits 100 and 500 but drops 1000.
                    if (((Voucher) PurchaseActivity.getVoucherList(activity).get(i)).getUseLimit() <= Double.parseDouble(balance1)) {
                        PurchaseActivity.getCouponList(activity).add(PurchaseActivity.getVoucherList(activity).get(i));
                    }
                    i++;
                }
            }
            if (PurchaseActivity.getCouponList(activity).size() == 0) {
                PurchaseActivity.getActualPaymentText(activity).setVisibility(View.GONE);
                PurchaseActivity.getCouponLayout(activity).setVisibility(View.GONE);
            } else {
                PurchaseActivity.getCouponLayout(activity).setVisibility(View.VISIBLE);
                // With a single coupon there is nothing to choose, so the picker button and arrow
                // are hidden.
                if (PurchaseActivity.getCouponList(activity).size() == 1) {
                    PurchaseActivity.getVoucherButton(activity).setVisibility(View.GONE);
                    PurchaseActivity.getCouponArrowImage(activity).setVisibility(View.GONE);
                } else {
                    PurchaseActivity.getVoucherButton(activity).setVisibility(View.VISIBLE);
                    PurchaseActivity.getCouponArrowImage(activity).setVisibility(View.VISIBLE);
                }
                PurchaseActivity.getCouponAdapter(activity).updataList(PurchaseActivity.getCouponList(activity));
                // The selection resets to the first coupon, because the old index may point past
                // the filtered list.
                activity.selectedCouponIndex = 0;
                PurchaseActivity.getCouponAmountText(activity).setText(((Voucher) PurchaseActivity.getCouponList(activity).get(activity.selectedCouponIndex)).getCoupon_money());
                PurchaseActivity.getCouponHintText(activity).setText("" + ((Voucher) PurchaseActivity.getCouponList(activity).get(activity.selectedCouponIndex)).getValid_end_time() + "前有效");
                PurchaseActivity.getCouponCountText(activity).setText("单次投资额满" + ((Voucher) PurchaseActivity.getCouponList(activity).get(activity.selectedCouponIndex)).getUseLimit() + "元才可使用");
                activity.showNeedAmount();
            }
            if (!balance1.equals("")) {
                double balance = Double.parseDouble(balance1);
                double expAmount = 0.0D;
                try {
                    // On a JSONException the experience amount stays 0.
                    expAmount = activity.productInfo.getDouble("experience_amount");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Earnings are (amount + experience) × rate% × period / 365, rounded half-even to
                // 2 places. For example, 10000 at "3.65" over 30 gives 10000 × 0.0365 × 30 / 365 =
                // 30.00.
                PurchaseActivity.getAvailableBalanceText(activity).setText("" + new BigDecimal((balance + expAmount) * (Double.parseDouble(PurchaseActivity.getAnnualRate(activity)) * 0.01 * PurchaseActivity.getFinancialPeriod(activity)) / 365.0).setScale(2, 6));
            } else {
                PurchaseActivity.getAvailableBalanceText(activity).setText("0");
            }
        }
    }


}
