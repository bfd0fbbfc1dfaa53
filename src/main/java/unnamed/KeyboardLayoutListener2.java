/*
 * Layout listener on the deposit purchase screen that checks the typed amount against the
 * product's limits once the keyboard is closed. It reads the limits from the activity's
 * productInfo JSON and from sellingAmount, and shows the first failed rule as a toast. When every
 * rule passes, it shows the coupon list and actual-pay views only if usable coupons exist. The
 * amount watcher sets balanceEnabled on each edit, and this listener clears it, so each edit is
 * checked once.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.ixvovan.market.activitys.PurchaseDeActivity;

import java.math.BigDecimal;

import org.json.JSONException;

public class KeyboardLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final PurchaseDeActivity activity;

    public KeyboardLayoutListener2(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    // Once the soft keyboard is hidden, checks the entered amount against the product limits.
    @Override
    public void onGlobalLayout() {
        // A gap of more than 100 pixels between the root view height and the panel height counts
        // as the keyboard being open, so no check runs; a missing starting or accumulative amount
        // also skips the check.
        if (PurchaseDeActivity.getCouponLayout(activity).getRootView().getHeight() - PurchaseDeActivity.getCouponLayout(activity).getHeight() > 100 || activity.productInfo.isNull("starting_amount") || activity.productInfo.isNull("accumulative_amount")) {
            return;
        }
        activity.amount = activity.amountInput.getText().toString().trim();
        // Checks run only after typing has set balanceEnabled, once per edit. Clicks that clear
        // it skip this block.
        if (!"".equals(activity.amount) && activity.balanceEnabled) {
            activity.balanceEnabled = false;
            // Both coupon views are hidden before the checks and come back only when the amount
            // passes every rule.
            PurchaseDeActivity.getCouponListLayout(activity).setVisibility(View.GONE);
            PurchaseDeActivity.getActualPayView(activity).setVisibility(View.GONE);
            try {
                // intValue drops any fraction of a limit, so a starting amount of 100.5 is used as
                // 100.
                long startingAmount = new BigDecimal(activity.productInfo.getString("starting_amount")).intValue();
                long ceilAmount = new BigDecimal(activity.productInfo.getString("ceil_amount")).intValue();
                long accumulativeAmount = new BigDecimal(activity.productInfo.getString("accumulative_amount")).intValue();
                // longValue drops fractions, so "1000.9" is checked as 1000; the ceiling check uses
                // the exact amount, and a typed fraction counts as off step.
                long amountNumber = new BigDecimal(activity.amount).longValue();
                // The rules are tried in order, and only the first one that fails is shown.
                if (amountNumber < startingAmount) {
                    CommonUtil.getToast("您输入的金额未达到起购金额", PurchaseDeActivity.getContext(activity));
                } else if (new BigDecimal(activity.amount).compareTo(BigDecimal.valueOf(ceilAmount)) > 0) {
                    CommonUtil.getToast("您输入的金额超过了购买上限", PurchaseDeActivity.getContext(activity));
                } else if (amountNumber > activity.sellingAmount) {
                    CommonUtil.getToast("您输入的金额超过产品的剩余额度", PurchaseDeActivity.getContext(activity));
                } else if (PurchaseDeActivity.getProductTypeCode(activity) == 9 && amountNumber > Integer.parseInt(activity.getIntent().getStringExtra("availableamount"))) {
                    CommonUtil.getToast(activity.getIntent().getStringExtra("ret_msgto"), PurchaseDeActivity.getContext(activity));
                } else if (amountNumber < startingAmount || (amountNumber - startingAmount) % accumulativeAmount != 0 || new BigDecimal(activity.amount).remainder(BigDecimal.ONE).signum() != 0) {
                    CommonUtil.getToast("您输入的金额没按累加值累加", PurchaseDeActivity.getContext(activity));
                } else if (PurchaseDeActivity.getCouponList(activity).size() > 0) {
                    PurchaseDeActivity.getCouponListLayout(activity).setVisibility(View.VISIBLE);
                    PurchaseDeActivity.getActualPayView(activity).setVisibility(View.VISIBLE);
                } else {
                    PurchaseDeActivity.getCouponListLayout(activity).setVisibility(View.GONE);
                    PurchaseDeActivity.getActualPayView(activity).setVisibility(View.GONE);
                }
            } catch (JSONException | NumberFormatException e) {
                // Malformed JSON or a non-numeric amount is only logged; no toast appears and the
                // coupon views stay hidden.
                e.printStackTrace();
            }
        }
    }
}
