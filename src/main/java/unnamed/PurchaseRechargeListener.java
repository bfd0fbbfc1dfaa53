/*
 * Click handler that closes the purchase screen's two-button dialog, then routes by the activity's
 * state field. State 1 opens the recharge screen. State 2 sets the balance title to "充値"
 * (recharge) and opens balance registration. Any other value only closes the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.BalanceRegisterActivity;
import com.ixvovan.market.activitys.PurchaseDeActivity;
import com.ixvovan.market.activitys.RechargeMoneyActivity;

public class PurchaseRechargeListener implements View.OnClickListener {
    final PurchaseDeActivity activity;

    public PurchaseRechargeListener(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PurchaseDeActivity.getTwoButtonDialog(this.activity).dismiss();
        if (this.activity.state == 1) {
            //进入充值
            Intent intent = new Intent(PurchaseDeActivity.getContext(this.activity), RechargeMoneyActivity.class);
            this.activity.startActivity(intent);
        } else if (this.activity.state == 2) {
            //关联电子账户
            AppConfig.setBalanceTitle("充值");
            Intent i = new Intent(PurchaseDeActivity.getContext(this.activity), BalanceRegisterActivity.class);
            this.activity.startActivity(i);
        }

    }
}
