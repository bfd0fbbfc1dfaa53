/*
 * Click listener that closes RechargeMoneyActivity by finishing it.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.RechargeMoneyActivity;

public class RechargeMoneyCloseListener implements View.OnClickListener {
    final RechargeMoneyActivity activity;

    public RechargeMoneyCloseListener(RechargeMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();

    }
}
