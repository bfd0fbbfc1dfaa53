/*
 * Click listener that finishes PurchaseDetailsActivity, returning to the activity beneath it in
 * the back stack.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseDetailsActivity;

public class PurchaseDetailsBackListener implements View.OnClickListener {
    final PurchaseDetailsActivity activity;

    public PurchaseDetailsBackListener(PurchaseDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
