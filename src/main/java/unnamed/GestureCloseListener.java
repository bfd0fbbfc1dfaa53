package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.PasswordGestureActivity;

/**
 * The back button of the gesture screen. It acts as the Back key there: while unlocking it only
 * goes to the home screen, so the app behind stays covered; in the setting modes it closes.
 */
public class GestureCloseListener implements View.OnClickListener {

	final PasswordGestureActivity activity;

	public GestureCloseListener(PasswordGestureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (PasswordGestureActivity.getSettingMode(activity) == 0) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			activity.startActivity(intent);
		} else {
			activity.finish();
		}
	}
}
