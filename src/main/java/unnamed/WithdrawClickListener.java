/*
 * Closes the withdrawal screen on click by finishing the activity it was built with; no dialog is
 * dismissed and no request is sent.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.WithdrawDepositActivity;

public class WithdrawClickListener implements View.OnClickListener
{
    final WithdrawDepositActivity activity;

    public WithdrawClickListener(WithdrawDepositActivity var_activity)
    {
        activity = var_activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
