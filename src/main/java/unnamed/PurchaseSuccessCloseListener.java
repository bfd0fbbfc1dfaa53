/*
 * Click listener that closes PurchaseSuccessActivity by finishing it.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseSuccessActivity;

public class PurchaseSuccessCloseListener implements View.OnClickListener {
    final PurchaseSuccessActivity activity;

    public PurchaseSuccessCloseListener(PurchaseSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();

    }
}
