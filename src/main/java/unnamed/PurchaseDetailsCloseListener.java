/*
 * Click listener that closes PurchaseDetailsActivity by finishing it, with the same effect as the
 * back listener.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseDetailsActivity;

public class PurchaseDetailsCloseListener implements View.OnClickListener {
    final PurchaseDetailsActivity activity;

    public PurchaseDetailsCloseListener(PurchaseDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();

    }
}
