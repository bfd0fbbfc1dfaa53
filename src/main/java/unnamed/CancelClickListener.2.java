package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseDeActivity;

public class CancelClickListener implements View.OnClickListener {
    final PurchaseDeActivity activity;

    public CancelClickListener(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Cancelling the voucher dialog also unchecks the coupon box, which notifies any change
        // listener on that box.
        PurchaseDeActivity.getVoucherDialog(activity).dismiss();
        PurchaseDeActivity.getCouponCheckBox(activity).setChecked(false);
    }
}
