/*
 * Click handler that picks an action from the purchase screen's payment choice: code 1 when the
 * coupon option is checked, otherwise code 4 when balance is checked.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseDeActivity;

public class ActionDispatchListener implements View.OnClickListener {
    final PurchaseDeActivity activity;

    public ActionDispatchListener(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Coupon wins when both flags are set, and when neither is set the click does nothing.
        if (PurchaseDeActivity.isCouponChecked(activity)) {
            activity.getAction(1);
        } else if (PurchaseDeActivity.isBalanceChecked(activity)) {
            activity.getAction(4);
        }
    }
}
