/*
 * Watches the amount field on the deposit purchase screen. On each change it rebuilds the list of
 * usable coupons from the screen's selected coupons, shows or hides the coupon panel, and
 * recomputes the expected income. Only onTextChanged does work; the other two callbacks are empty.
 * It shares state with the activity: it sets balanceEnabled, which the layout listener reads to
 * run the amount checks once per edit, and it resets couponIndex to the first coupon.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ixvovan.market.activitys.PurchaseDeActivity;

public class AmountTextWatcher3 implements TextWatcher {
    final PurchaseDeActivity activity;

    public AmountTextWatcher3(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    // Filters the coupons usable for the entered amount and refreshes the coupon and income views.
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Marks a fresh edit, so the next layout pass with the keyboard hidden validates the
        // amount.
        activity.balanceEnabled = true;
        String amount = CommonUtil.getString(activity.amountInput);
        // The shown list is cleared before it is refilled, so it never keeps coupons that matched
        // an earlier amount.
        PurchaseDeActivity.getCouponList(activity).clear();
        // Input of 12 or more characters leaves the list empty and the views untouched.
        if (amount.length() < 12) {
            if ("".equals(amount)) {
                // An empty field offers every selected coupon.
                PurchaseDeActivity.getCouponList(activity).addAll(PurchaseDeActivity.getSelectedCoupons(activity));
            } else {
                for (int i = 0; i < PurchaseDeActivity.getSelectedCoupons(activity).size(); i++) {
                    PurchaseDeActivity.getActualPayView(activity).setVisibility(View.VISIBLE);
                    // A coupon qualifies when its use limit is at or below the amount; with amount
                    // 5000, limits 1000 and 5000 pass and 10000 is dropped.
                    if (((Voucher) PurchaseDeActivity.getSelectedCoupons(activity).get(i)).getUseLimit() <= Double.parseDouble(amount)) {
                        PurchaseDeActivity.getCouponList(activity).add(PurchaseDeActivity.getSelectedCoupons(activity).get(i));
                    }
                }
            }
            // With no qualifying coupons, both the coupon list and the actual-pay view are hidden.
            if (PurchaseDeActivity.getCouponList(activity).size() == 0) {
                PurchaseDeActivity.getActualPayView(activity).setVisibility(View.GONE);
                PurchaseDeActivity.getCouponListLayout(activity).setVisibility(View.GONE);
            } else {
                PurchaseDeActivity.getCouponListLayout(activity).setVisibility(View.VISIBLE);
                // A single coupon leaves nothing to pick, so the picker button and its icon are
                // hidden.
                if (PurchaseDeActivity.getCouponList(activity).size() == 1) {
                    PurchaseDeActivity.getCouponButton(activity).setVisibility(View.GONE);
                    PurchaseDeActivity.getCouponIcon(activity).setVisibility(View.GONE);
                } else {
                    PurchaseDeActivity.getCouponButton(activity).setVisibility(View.VISIBLE);
                    PurchaseDeActivity.getCouponIcon(activity).setVisibility(View.VISIBLE);
                }
                PurchaseDeActivity.getCouponAdapter(activity).updataList(PurchaseDeActivity.getCouponList(activity));
                // The first coupon becomes current, and its amount, its "valid before" date and
                // its minimum single-investment text fill the summary views.
                activity.couponIndex = 0;
                PurchaseDeActivity.getCouponAmountView(activity).setText(((Voucher) PurchaseDeActivity.getCouponList(activity).get(activity.couponIndex)).getCoupon_money());
                PurchaseDeActivity.getCouponCountView(activity).setText(((Voucher) PurchaseDeActivity.getCouponList(activity).get(activity.couponIndex)).getValid_end_time() + "前有效");
                PurchaseDeActivity.getCouponTipView(activity).setText("单次投资额满" + ((Voucher) PurchaseDeActivity.getCouponList(activity).get(activity.couponIndex)).getUseLimit() + "元才可使用");
                activity.showNeedAmount();
            }
            // An empty amount shows income 0 instead of computing income over all periods from the
            // term and annual rate.
            if (!amount.equals("")) {
                PurchaseDeActivity.getRemainView(activity).setText(PurchaseDeActivity.BillALLPeriod(amount, PurchaseDeActivity.getTerm(activity), PurchaseDeActivity.getAnnualRateText(activity)));
            } else {
                PurchaseDeActivity.getRemainView(activity).setText("0");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
