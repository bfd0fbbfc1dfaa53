/*
 * Puts the payment section back to its default: the balance layout is shown and the add-bank and
 * selected-bank layouts are hidden. Express payment is switched on and terms acceptance is
 * cleared.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseActivity;

public class ResetStateClickListener implements View.OnClickListener {
    final PurchaseActivity activity;

    public ResetStateClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clearing this flag stops KeyboardLayoutListener from validating the amount again until
        // the next edit.
        this.activity.agreementChecked = false;
        PurchaseActivity.getBalanceLayout(this.activity).setVisibility(View.VISIBLE);
        PurchaseActivity.getAddBankLayout(this.activity).setVisibility(View.GONE);
        this.activity.selectedBankLayout.setVisibility(View.GONE);
        PurchaseActivity.setExpressChecked(this.activity, true);
        PurchaseActivity.setTermsAccepted(this.activity, false);
        // The images are set from the stored flags, so they match the values just written.
        PurchaseActivity.getAutoPayImage(this.activity).setSelected(PurchaseActivity.isExpressChecked(this.activity));
        PurchaseActivity.getTermsCheckImage(this.activity).setSelected(PurchaseActivity.isTermsAccepted(this.activity));
    }
}
