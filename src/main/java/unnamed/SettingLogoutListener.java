/*
 * Logs the user out from the confirm dialog. It clears stored preferences and the password
 * setting, resets the login area and button, and drops the first two menu rows. It then resizes
 * the list and closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.ixvovan.market.activitys.PasswordManageActivity;
import com.ixvovan.market.activitys.SettingActivity;

/**
 * 退出登录
 */
public class SettingLogoutListener implements View.OnClickListener {

	final SettingActivity settingActivity;
	final SharedPreferences preferences;
	final Activity activity;

	public SettingLogoutListener(SettingActivity settingActivity, SharedPreferences preferences, Activity activity) {
		super();
		this.settingActivity = settingActivity;
		this.preferences = preferences;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// commit writes synchronously, so the cleared values are stored before the session tag is
		// reset.
		preferences.edit().clear().commit();
		new SessionHelper().initTag(activity);
		PasswordManageActivity.clearPasswordsetting(activity);
		settingActivity.loginInfoLayout.setVisibility(View.GONE);
		settingActivity.loginButton.setText("登录");
		settingActivity.isLoggedIn = false;
		// 删除【密码管理】和【银行卡管理】两个列表项
		settingActivity.menuItems.remove(1);
		settingActivity.menuItems.remove(0);
		settingActivity.listAdapter.notifyDataSetChanged();
		// The list height is computed from its children, so it must be recalculated after the
		// adapter refresh or the removed rows leave blank space.
		CommonUtil.setListViewHeightBasedOnChildren(SettingActivity.getSettingsList(settingActivity));
		SettingActivity.getConfirmDialog(settingActivity).dismiss();
	}

}
