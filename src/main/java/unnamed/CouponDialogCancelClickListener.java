/*
 * Cancelling the voucher picker closes its dialog and unchecks the use-coupon box, so backing out
 * of the picker also turns coupon use off.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseActivity;

public class CouponDialogCancelClickListener implements View.OnClickListener {
    final PurchaseActivity activity;

    public CouponDialogCancelClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PurchaseActivity.getVoucherDialog(activity).dismiss();
        PurchaseActivity.getUseCouponCheckBox(activity).setChecked(false);
    }
}
