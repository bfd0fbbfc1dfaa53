/*
 * Copies the coupon checkbox state into the activity's use-coupon flag, then calls showNeedAmount
 * so the displayed amount reflects the new choice.
 */
package unnamed;

import android.widget.CompoundButton;

import com.ixvovan.market.activitys.PurchaseActivity;

public class CouponCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PurchaseActivity activity;

    public CouponCheckListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PurchaseActivity.setUseCoupon(activity, isChecked);
        activity.showNeedAmount();
    }
}
