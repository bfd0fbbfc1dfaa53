/*
 * Opens SetPassWordDealActivity on click, using the context returned by
 * WithdrawDepositActivity.getActivity; the intent carries no extras and the withdrawal screen
 * stays open underneath.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.SetPassWordDealActivity;
import com.ixvovan.market.activitys.WithdrawDepositActivity;

public class BankChooseClickListener implements android.view.View.OnClickListener
{
    final WithdrawDepositActivity activity;

    public BankChooseClickListener(WithdrawDepositActivity var_activity)
    {
        activity = var_activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(WithdrawDepositActivity.getActivity(activity), SetPassWordDealActivity.class);
        activity.startActivity(intent);
    }
}
