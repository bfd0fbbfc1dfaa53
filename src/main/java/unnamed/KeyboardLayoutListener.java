/*
 * Validates the typed amount on a layout pass with the keyboard closed, at most once per edit. The
 * limits come from the activity's productInfo: starting, ceiling and step amounts, plus remaining
 * quota. A toast names the first rule the amount breaks. When every rule passes, the coupon
 * section and actual payment are shown only if coupons exist.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.ixvovan.market.activitys.PurchaseActivity;

import java.math.BigDecimal;

import org.json.JSONException;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PurchaseActivity activity;

    public KeyboardLayoutListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // A root height more than 100 px above the container's counts as keyboard open. For
        // example, 1920 − 1200 = 720 skips validation until the keyboard closes.
        if (((PurchaseActivity.getCouponContainer(activity).getRootView().getHeight() - PurchaseActivity.getCouponContainer(activity).getHeight()) <= 100) && !activity.productInfo.isNull("starting_amount")) {
            if (!activity.productInfo.isNull("accumulative_amount")) {
                activity.amount = activity.amountEdit.getText().toString().trim();
                if (!"".equals(activity.amount)) {
                    // Set true by AmountTextWatcher2 on every edit, false by the reset and
                    // coupon-toggle clicks and here, so an edit is checked once.
                    if (activity.agreementChecked) {
                        activity.agreementChecked = false;
                        // Hidden before any rule is checked, so the section stays hidden whenever
                        // a rule fails or parsing throws.
                        PurchaseActivity.getCouponLayout(activity).setVisibility(View.GONE);
                        PurchaseActivity.getActualPaymentText(activity).setVisibility(View.GONE);
                        try {
                            // intValue drops any fraction, so "1000.5" becomes 1000.
                            long initialFinancingAmount = new BigDecimal(activity.productInfo.getString("starting_amount")).intValue();
                            long maximumPurchases = new BigDecimal(activity.productInfo.getString("ceil_amount")).intValue();
                            long accumulativeFinancingAmount = new BigDecimal(activity.productInfo.getString("accumulative_amount")).intValue();
                            // The fraction of the input is dropped here and checked separately by
                            // the last rule.
                            long inputAmount = new BigDecimal(activity.amount).longValue();
                            if (inputAmount < initialFinancingAmount) {
                                CommonUtil.getToast("您输入的金额未达到起购金额", PurchaseActivity.getActivity(activity));
                            } else if (new BigDecimal(activity.amount).compareTo(BigDecimal.valueOf(maximumPurchases)) > 0) {
                                CommonUtil.getToast("您输入的金额超过了购买上限", PurchaseActivity.getActivity(activity));
                            } else if (inputAmount > activity.sellingAmount) {
                                CommonUtil.getToast("您输入的金额超过产品的剩余额度", PurchaseActivity.getActivity(activity));
                            } else if (PurchaseActivity.getProductTypeId(activity) == 9 && inputAmount > Integer.parseInt(activity.getIntent().getStringExtra("availableamount"))) {
                                CommonUtil.getToast(activity.getIntent().getStringExtra("ret_msgto"), PurchaseActivity.getActivity(activity));
                            } else if (inputAmount < initialFinancingAmount || (inputAmount - initialFinancingAmount) % accumulativeFinancingAmount != 0 || new BigDecimal(activity.amount).remainder(BigDecimal.ONE).signum() != 0) {
                                CommonUtil.getToast("您输入的金额没按累加值累加", PurchaseActivity.getActivity(activity));
                            } else {
                                if (PurchaseActivity.getCouponList(activity).size() > 0) {
                                    PurchaseActivity.getCouponLayout(activity).setVisibility(View.VISIBLE);
                                    PurchaseActivity.getActualPaymentText(activity).setVisibility(View.VISIBLE);
                                } else {
                                    PurchaseActivity.getCouponLayout(activity).setVisibility(View.GONE);
                                    PurchaseActivity.getActualPaymentText(activity).setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

}
