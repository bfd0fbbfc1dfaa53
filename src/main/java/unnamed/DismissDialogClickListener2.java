/*
 * Closes the dialog returned by getTryMoneyDialog when the attached view is clicked, and changes
 * nothing else on the activity.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseActivity;

public class DismissDialogClickListener2 implements View.OnClickListener {
    final PurchaseActivity activity;

    public DismissDialogClickListener2(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PurchaseActivity.getTryMoneyDialog(activity).dismiss();
    }
}
