/*
 * Handles a pick in the voucher list: it stores the chosen index, closes the dialog and shows that
 * coupon's amount, expiry and minimum spend. When an amount is typed, it also shows the payment
 * left after the discount. It then checks the use-coupon box.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import com.ixvovan.market.activitys.PurchaseActivity;

public class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final PurchaseActivity activity;

    public CouponItemClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the coupon list, which the adapter was last given by
        // AmountTextWatcher2 or CouponResponseHandler.
        activity.selectedCouponIndex = position;
        PurchaseActivity.getVoucherDialog(activity).dismiss();
        PurchaseActivity.getCouponAmountText(activity).setText(((Voucher) PurchaseActivity.getCouponList(activity).get(activity.selectedCouponIndex)).getCoupon_money());
        PurchaseActivity.getCouponHintText(activity).setText("" + ((Voucher) PurchaseActivity.getCouponList(activity).get(activity.selectedCouponIndex)).getValid_end_time() + "前有效");
        PurchaseActivity.getCouponCountText(activity).setText("单次投资额满" + ((Voucher) PurchaseActivity.getCouponList(activity).get(activity.selectedCouponIndex)).getUseLimit() + "元才可使用");
        if (!"".equals(CommonUtil.getString(activity.amountEdit))) {
            // Payment is the typed amount minus the coupon amount text parsed as a number. For
            // example, 1000 with coupon "50" passes "950.0" to the formatter.
            String str = "<html><font color=\"#666666\">实际支付</font><font color=\"#F84E52\">" + NumberFormatUtil.rate2KSeparatorPoint2("" + (Double.parseDouble(CommonUtil.getString(activity.amountEdit)) - Double.parseDouble(CommonUtil.getString(PurchaseActivity.getCouponAmountText(activity))))) + "</font><font color=\"#666666\">元</font></html>";
            PurchaseActivity.getActualPaymentText(activity).setText(Html.fromHtml(str));
        }
        PurchaseActivity.getUseCouponCheckBox(activity).setChecked(true);
    }


}
