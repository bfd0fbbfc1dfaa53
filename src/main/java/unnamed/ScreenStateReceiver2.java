package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvovan.market.activitys.PasswordGestureActivity;

/**
 * Screen receiver of the gesture lock screen itself. The lock is already up, so turning the screen
 * off asks for nothing; when the screen comes back the pad is redrawn.
 */
public class ScreenStateReceiver2 extends BroadcastReceiver {

	final PasswordGestureActivity activity;

	public ScreenStateReceiver2(PasswordGestureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		PasswordGestureActivity.getLogger(activity).d("onReceive:" + action);
		if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
			PasswordGestureActivity.postLineInvalidate(activity);
		}
	}
}
