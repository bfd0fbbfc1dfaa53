/*
 * Routes taps on the settings list by row position. Row 0 opens password management when logged
 * in, row 1 opens bank card management, and row 2 starts UpdateManual.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixvovan.market.activitys.BankCardManageActivity;
import com.ixvovan.market.activitys.PasswordManageActivity;
import com.ixvovan.market.activitys.SettingActivity;

public class SettingItemClickListener implements AdapterView.OnItemClickListener {

	final SettingActivity settingActivity;
	final Activity activity;

	public SettingItemClickListener(SettingActivity settingActivity, Activity activity) {
		super();
		this.settingActivity = settingActivity;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			// When logged out, row 0 starts the same UpdateManual as row 2, because logout removes
			// the first two rows and the former row 2 item moves to position 0.
			if (settingActivity.isLoggedIn) {
				Intent intent = new Intent(activity, PasswordManageActivity.class);
				settingActivity.startActivity(intent);
			} else {
				final UpdateManual limiton = new UpdateManual(settingActivity, 2130837714);
				limiton.start(null);
			}
			break;
		case 1:
			// Intents take the separately passed activity as context but are started through
			// settingActivity.
			Intent intent = new Intent(activity, BankCardManageActivity.class);
			settingActivity.startActivity(intent);
			break;
		case 2:
			final UpdateManual limiton = new UpdateManual(settingActivity, 2130837714);
			limiton.start(null);
		default:
		}

	}

}
