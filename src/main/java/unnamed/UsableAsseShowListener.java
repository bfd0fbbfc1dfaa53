/*
 * Click listener that shows the activity's help dialog; UsableAsseDismissListener hides it again.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.UsableAsseActivity;

public class UsableAsseShowListener
  implements View.OnClickListener
{
  final UsableAsseActivity activity;

  public UsableAsseShowListener(UsableAsseActivity usableAsseActivity)
  {
    activity = usableAsseActivity;
  }

  public void onClick(View view)
  {
    UsableAsseActivity.getHelpDialog(activity).show();
  }
}
