/*
 * Forwards a click to the activity's handler as an empty message whose what is the current
 * withdrawStep; the handler decides what that step does. SubmitClickListener sends the same
 * message after showing the payment dialog.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.WithdrawDepositActivity;

public class PaymentLayoutClickListener implements View.OnClickListener
{
    final WithdrawDepositActivity activity;

    public PaymentLayoutClickListener(WithdrawDepositActivity var_activity)
    {
        activity = var_activity;
    }

    @Override
    public void onClick(View view)
    {
        WithdrawDepositActivity.getHandler(activity).sendEmptyMessage(activity.withdrawStep);
    }
}
