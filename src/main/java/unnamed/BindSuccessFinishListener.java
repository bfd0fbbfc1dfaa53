/*
 * Closes the BindSuccessActivity it was built with by calling finish on each click, and holds no
 * other state.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BindSuccessActivity;

public class BindSuccessFinishListener implements View.OnClickListener {

  final BindSuccessActivity activity;

  public BindSuccessFinishListener(BindSuccessActivity activity) {

    this.activity = activity;

  }

  @Override

  public void onClick(View v) {

    activity.finish();

  }

}
