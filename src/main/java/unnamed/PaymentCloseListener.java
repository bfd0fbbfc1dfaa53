/*
 * Closes the payment password dialog and empties its password input, so the next time the dialog
 * opens no earlier characters remain in it.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.WithdrawDepositActivity;

public class PaymentCloseListener implements android.view.View.OnClickListener
{
    final WithdrawDepositActivity activity;

    public PaymentCloseListener(WithdrawDepositActivity var_activity)
    {
        activity = var_activity;
    }

    @Override
    public void onClick(View view)
    {
        WithdrawDepositActivity.getPaymentDialog(activity).dismiss();
        WithdrawDepositActivity.getPaymentPasswordInput(activity).setText("");
    }
}
