/*
 * Opens SetPassWordDealActivity on click with an empty intent; BankChooseClickListener starts the
 * same screen, so both click paths lead to one place.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.SetPassWordDealActivity;
import com.ixvovan.market.activitys.WithdrawDepositActivity;

public class ForgetPasswordListener implements android.view.View.OnClickListener
{
    final WithdrawDepositActivity activity;

    public ForgetPasswordListener(WithdrawDepositActivity var_activity)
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
