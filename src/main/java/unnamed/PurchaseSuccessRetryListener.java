/*
 * Sets the purchase-result screen's show-dialog flag, then reruns params with the intent the
 * screen was launched with.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseSuccessActivity;

public class PurchaseSuccessRetryListener implements View.OnClickListener {
    final PurchaseSuccessActivity activity;

    public PurchaseSuccessRetryListener(PurchaseSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PurchaseSuccessActivity.setShowDialog(this.activity, true);
        this.activity.params(PurchaseSuccessActivity.getLaunchIntent(this.activity));
    }
}
