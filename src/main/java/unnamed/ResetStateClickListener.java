package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseActivity;

/**
 * Click handler that returns the payment choice to the balance option: balance shown, bank views
 * hidden, express on, terms off.
 */
public class ResetStateClickListener implements View.OnClickListener {
    final PurchaseActivity activity;

    public ResetStateClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.agreementChecked = false;
        PurchaseActivity.getBalanceLayout(this.activity).setVisibility(0);
        PurchaseActivity.getAddBankLayout(this.activity).setVisibility(8);
        this.activity.selectedBankLayout.setVisibility(8);
        PurchaseActivity.setExpressChecked(this.activity, true);
        PurchaseActivity.setTermsAccepted(this.activity, false);
        // Selected state is read back from the activity so the images match the flags just set.
        PurchaseActivity.getAutoPayImage(this.activity).setSelected(PurchaseActivity.isExpressChecked(this.activity));
        PurchaseActivity.getTermsCheckImage(this.activity).setSelected(PurchaseActivity.isTermsAccepted(this.activity));
    }
}
