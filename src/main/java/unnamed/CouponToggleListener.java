/*
 * Click handler that switches the purchase screen to bank-card payment. It shows the chosen card
 * when pickState is positive and the add-card layout otherwise, hides the balance layout, clears
 * the express flag, sets terms accepted, and then syncs both check images to those flags.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseActivity;

public class CouponToggleListener implements View.OnClickListener {
    final PurchaseActivity activity;

    public CouponToggleListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.pickState > 0) {
            PurchaseActivity.getAddBankLayout(activity).setVisibility(View.GONE);
            activity.selectedBankLayout.setVisibility(View.VISIBLE);
        } else {
            PurchaseActivity.getAddBankLayout(activity).setVisibility(View.VISIBLE);
            activity.selectedBankLayout.setVisibility(View.GONE);
        }
        // The flags are set before the images so that setSelected shows the new values.
        PurchaseActivity.setExpressChecked(activity, false);
        PurchaseActivity.setTermsAccepted(activity, true);
        PurchaseActivity.getBalanceLayout(activity).setVisibility(View.GONE);
        PurchaseActivity.getAutoPayImage(activity).setSelected(PurchaseActivity.isExpressChecked(activity));
        PurchaseActivity.getTermsCheckImage(activity).setSelected(PurchaseActivity.isTermsAccepted(activity));
    }
}
