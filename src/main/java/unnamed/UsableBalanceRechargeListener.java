/*
 * Click listener that runs the balance activity's submit process with the label "充值" (top-up).
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.UsableBalanceActivity;

public class UsableBalanceRechargeListener
  implements View.OnClickListener
{
  final UsableBalanceActivity activity;

  public UsableBalanceRechargeListener(UsableBalanceActivity usableBalanceActivity)
  {
    activity = usableBalanceActivity;
  }

  public void onClick(View view)
  {
    UsableBalanceActivity.callSubmitProcess(activity, "充值");
  }
}
