/*
 * Click listener that closes the held UsableAsseActivity by calling finish on it.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.UsableAsseActivity;

public class UsableAsseCloseListener
  implements View.OnClickListener
{
  final UsableAsseActivity activity;

  public UsableAsseCloseListener(UsableAsseActivity usableAsseActivity)
  {
    activity = usableAsseActivity;
  }

  public void onClick(View view)
  {
    activity.finish();
  }
}
