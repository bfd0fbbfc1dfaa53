/*
 * Closes the confirmation dialog on click without sending any request; ConfirmClickListener
 * dismisses the same dialog but then goes on to submit.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.WithdrawDepositActivity;

public class CancelClickListener implements View.OnClickListener
{
    final WithdrawDepositActivity activity;

    public CancelClickListener(WithdrawDepositActivity var_activity)
    {
        activity = var_activity;
    }

    @Override
    public void onClick(View view)
    {
        WithdrawDepositActivity.getConfirmDialog(activity).dismiss();
    }
}
