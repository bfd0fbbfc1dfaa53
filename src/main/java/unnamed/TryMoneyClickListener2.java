/*
 * Delegates a click on the attached view to the activity's tryMoneyDialogData method and does no
 * other work itself.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseActivity;

public class TryMoneyClickListener2 implements View.OnClickListener {
    final PurchaseActivity activity;

    public TryMoneyClickListener2(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.tryMoneyDialogData();
    }
}
