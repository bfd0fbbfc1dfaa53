/*
 * Applies a coupon picked from the voucher dialog. It records the position as couponIndex, closes
 * the dialog, writes the coupon's amount, expiry and minimum spend into the coupon views,
 * recomputes the amount actually paid, and checks the coupon checkbox.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import com.ixvovan.market.activitys.PurchaseDeActivity;

public class CouponItemClickListener2 implements AdapterView.OnItemClickListener {
    final PurchaseDeActivity activity;

    public CouponItemClickListener2(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.couponIndex = position;
        PurchaseDeActivity.getVoucherDialog(this.activity).dismiss();
        // position indexes getCouponList, so that list must be in the same order as the adapter's
        // items.
        PurchaseDeActivity.getCouponAmountView(this.activity).setText(((Voucher) PurchaseDeActivity.getCouponList(this.activity).get(this.activity.couponIndex)).getCoupon_money());
        PurchaseDeActivity.getCouponCountView(this.activity).setText(((Voucher) PurchaseDeActivity.getCouponList(this.activity).get(this.activity.couponIndex)).getValid_end_time() + "前有效");
        PurchaseDeActivity.getCouponTipView(this.activity).setText("单次投资额满" + ((Voucher) PurchaseDeActivity.getCouponList(this.activity).get(this.activity.couponIndex)).getUseLimit() + "元才可使用");
        // The actual payment is the entered amount minus the coupon amount read back from the view
        // set above. For example, an input of 1000 and a coupon of 50 give 950 before formatting.
        // Both strings go through Double.parseDouble, so each must be numeric.
        if (!"".equals(CommonUtil.getString(this.activity.amountInput))) {
            PurchaseDeActivity.getActualPayView(this.activity).setText(Html.fromHtml("<html><font color=\"#666666\">实际支付</font><font color=\"#F84E52\">" + NumberFormatUtil.rate2KSeparatorPoint2("" + (Double.parseDouble(CommonUtil.getString(this.activity.amountInput)) - Double.parseDouble(CommonUtil.getString(PurchaseDeActivity.getCouponAmountView(this.activity))))) + "</font><font color=\"#666666\">元</font></html>"));
        }
        // Checking the box last means any listener on it sees couponIndex and the views already
        // updated.
        PurchaseDeActivity.getCouponCheckBox(this.activity).setChecked(true);
    }
}
