/*
 * Check-box listener that stores the checked state as the coupon-enabled flag and then has the
 * screen refresh the amount still needed, which needs the flag updated first.
 */
package unnamed;

import android.widget.CompoundButton;

import com.ixvovan.market.activitys.PurchaseDeActivity;

public class CheckedNeedAmountListener implements CompoundButton.OnCheckedChangeListener {
    final PurchaseDeActivity activity;

    public CheckedNeedAmountListener(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PurchaseDeActivity.setCouponEnabled(activity, isChecked);
        activity.showNeedAmount();
    }
}
