/*
 * Closes the settings screen when the attached view is clicked, by finishing SettingActivity.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.SettingActivity;

public class SettingCloseListener implements View.OnClickListener {

	final SettingActivity activity;

	public SettingCloseListener(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
