/*
 * Click handler that flips the purchase screen's coupon-enabled flag and copies the new value onto
 * the coupon check box.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseDeActivity;

public class CheckBoxToggleListener implements View.OnClickListener {
    final PurchaseDeActivity activity;

    public CheckBoxToggleListener(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clearing balanceEnabled first keeps this click from starting the amount checks in the
        // layout listener.
        activity.balanceEnabled = false;
        if (PurchaseDeActivity.isCouponEnabled(activity)) {
            PurchaseDeActivity.setCouponEnabled(activity, false);
        } else {
            PurchaseDeActivity.setCouponEnabled(activity, true);
        }
        PurchaseDeActivity.getCouponCheckBox(activity).setChecked(PurchaseDeActivity.isCouponEnabled(activity));
    }
}
