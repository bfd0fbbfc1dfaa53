/*
 * Click listener that hides the activity's help dialog; UsableAsseShowListener shows the same
 * dialog.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.UsableAsseActivity;

public class UsableAsseDismissListener
  implements View.OnClickListener
{
  final UsableAsseActivity activity;

  public UsableAsseDismissListener(UsableAsseActivity usableAsseActivity)
  {
    activity = usableAsseActivity;
  }

  public void onClick(View view)
  {
    UsableAsseActivity.getHelpDialog(activity).dismiss();
  }
}
