package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.PasswordGestureActivity;
import com.ixvovan.market.activitys.PasswordManageActivity;

/**
 * The gesture row and link of the password screen: opens the gesture screen in setting mode
 * ("isSetting" 1), which first asks for the old pattern when one exists.
 */
public class ManageGestureSetListener implements View.OnClickListener {

	final PasswordManageActivity activity;

	public ManageGestureSetListener(PasswordManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PasswordGestureActivity.class);
		intent.putExtra("isSetting", 1);
		activity.startActivity(intent);
	}
}
