/*
 * Click handler that starts the password update screen from the password management activity,
 * which serves as both the launch context and the only state held.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.PasswordManageActivity;
import com.ixvovan.market.activitys.PasswordUpdateActivity;

/**
 * The "change login password" row: opens the password update screen.
 */
public class ManageUpdateListener implements View.OnClickListener {

	final PasswordManageActivity activity;

	public ManageUpdateListener(PasswordManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, PasswordUpdateActivity.class));
	}
}
