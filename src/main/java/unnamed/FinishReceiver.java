/*
 * Finishes the WithdrawDepositActivity it was built with on every broadcast it receives; the
 * intent's action and extras are not inspected at all.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvovan.market.activitys.WithdrawDepositActivity;

public class FinishReceiver extends BroadcastReceiver
{
    final WithdrawDepositActivity activity;

    public FinishReceiver(WithdrawDepositActivity var_activity)
    {
        activity = var_activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        activity.finish();
    }
}
