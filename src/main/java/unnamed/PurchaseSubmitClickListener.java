/*
 * Handles the purchase screen's submit click: with the terms accepted it runs action 1, otherwise
 * with express checked action 4, and with neither the click does nothing.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseActivity;

public class PurchaseSubmitClickListener implements View.OnClickListener {
    final PurchaseActivity activity;

    public PurchaseSubmitClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (PurchaseActivity.isTermsAccepted(activity)) {
            activity.getAction(1);
        } else if (PurchaseActivity.isExpressChecked(activity)) {
            activity.getAction(4);
        }
    }
}
