/*
 * Click handler that always closes the two-button dialog and then acts on pendingState. A value of
 * 1 opens the recharge screen, and a value of 2 sets the balance title to "recharge" and opens the
 * balance registration screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.BalanceRegisterActivity;
import com.ixvovan.market.activitys.PurchaseActivity;
import com.ixvovan.market.activitys.RechargeMoneyActivity;

public class RechargeClickListener2 implements View.OnClickListener {
    final PurchaseActivity activity;

    public RechargeClickListener2(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PurchaseActivity.getTwoButtonDialog(activity).dismiss();
        // Any other pendingState only closes the dialog.
        if (activity.pendingState == 1) {
            Intent intent = new Intent(PurchaseActivity.getActivity(activity), RechargeMoneyActivity.class);
            activity.startActivity(intent);
        } else if (activity.pendingState == 2) {
            AppConfig.setBalanceTitle("充值");
            Intent intent = new Intent(PurchaseActivity.getActivity(activity), BalanceRegisterActivity.class);
            activity.startActivity(intent);
        }
    }
}
