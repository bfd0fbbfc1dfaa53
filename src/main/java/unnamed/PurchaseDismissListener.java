/*
 * Click listener that only dismisses the purchase screen's two-button dialog, leaving the activity
 * open.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseDeActivity;

public class PurchaseDismissListener implements View.OnClickListener {
    final PurchaseDeActivity activity;

    public PurchaseDismissListener(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PurchaseDeActivity.getTwoButtonDialog(this.activity).dismiss();

    }
}
