/*
 * Click listener that requests account assets for the user code stored in the activity's
 * preferences, passing "" when USER_CODE is absent.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.UsableAsseActivity;

public class UsableAsseQueryListener
  implements View.OnClickListener
{
  final UsableAsseActivity activity;

  public UsableAsseQueryListener(UsableAsseActivity usableAsseActivity)
  {
    activity = usableAsseActivity;
  }

  public void onClick(View view)
  {
    activity.sinaAccountAssets(UsableAsseActivity.getPreferences(activity).getString("USER_CODE", ""));
  }
}
