/*
 * Flips the activity's use-coupon flag on each click and sets the checkbox to match. It also
 * clears agreementChecked so KeyboardLayoutListener does not validate the amount again.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseActivity;

public class ToggleCouponClickListener implements View.OnClickListener {
    final PurchaseActivity activity;

    public ToggleCouponClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.agreementChecked = false;
        if (PurchaseActivity.isUseCoupon(activity)) {
            PurchaseActivity.setUseCoupon(activity, false);
        } else {
            PurchaseActivity.setUseCoupon(activity, true);
        }
        // Setting the checkbox from the flag keeps the two in step even if the box's own state
        // differs.
        PurchaseActivity.getUseCouponCheckBox(activity).setChecked(PurchaseActivity.isUseCoupon(activity));
    }
}
