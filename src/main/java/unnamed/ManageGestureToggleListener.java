package unnamed;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.ixvovan.market.activitys.PasswordGestureActivity;
import com.ixvovan.market.activitys.PasswordManageActivity;

/**
 * The gesture toggle of the password screen: on opens the gesture screen to set a pattern
 * ("isSetting" 1), off opens it to turn the lock off (2).
 */
public class ManageGestureToggleListener implements OnCheckedChangeListener {

	final PasswordManageActivity activity;

	public ManageGestureToggleListener(PasswordManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Intent intent = new Intent(activity, PasswordGestureActivity.class);
		intent.putExtra("isSetting", isChecked ? 1 : 2);
		activity.startActivity(intent);
	}
}
