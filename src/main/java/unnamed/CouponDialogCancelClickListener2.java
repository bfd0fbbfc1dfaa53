/*
 * Cancel on the voucher dialog of the purchase screen: it closes the dialog and unchecks the
 * coupon box, so no coupon stays selected.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseDeActivity;

public class CouponDialogCancelClickListener2 implements View.OnClickListener {
    final PurchaseDeActivity activity;

    public CouponDialogCancelClickListener2(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PurchaseDeActivity.getVoucherDialog(activity).dismiss();
        PurchaseDeActivity.getCouponCheckBox(activity).setChecked(false);
    }
}
