/*
 * Logs every broadcast action it receives for the BaseActivity it holds, and calls that activity's
 * checkGestureLock when the screen turns off. Screen-on and user-present actions are matched but
 * do nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvovan.market.activitys.BaseActivity;

public class ScreenStateReceiver extends BroadcastReceiver {

  final BaseActivity activity;

  public ScreenStateReceiver(BaseActivity activity){

    this.activity = activity;

  }

  @Override
  public void onReceive(Context context, Intent intent) {

    String action = intent.getAction();

    BaseActivity.getLogger(activity).d("onReceive:" + action);

    if (Intent.ACTION_SCREEN_ON.equals(action)) {

    } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {

      // Screen off is the only action that triggers the gesture-lock check.
      activity.checkGestureLock();

    } else if (Intent.ACTION_USER_PRESENT.equals(action)) {

    }

  }

}
