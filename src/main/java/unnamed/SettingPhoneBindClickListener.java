/*
 * Handles the login/logout button on the settings screen. When logged in, it fills and shows the
 * confirm dialog that the logout and dismiss listeners close. When logged out, it opens phone
 * number entry for a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.ixvovan.market.activitys.SettingActivity;

public class SettingPhoneBindClickListener implements View.OnClickListener {

	final SettingActivity settingActivity;
	final Activity activity;

	public SettingPhoneBindClickListener(SettingActivity settingActivity, Activity activity) {
		super();
		this.settingActivity = settingActivity;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (settingActivity.isLoggedIn) {
			// 已经登录了就弹出退出确认对话框
			SettingActivity.getDialogTitleText(settingActivity).setText("提示");
			SettingActivity.getDialogMessageText(settingActivity).setText("确认退出？");
			SettingActivity.getConfirmDialog(settingActivity).show();
		} else {
			// 未登录就跳到手机号码输入界面
			Intent intent = new Intent(activity, PhoneNumberActivity.class);
			// Using loginRequestCode lets SettingActivity pick out the login result when
			// PhoneNumberActivity returns.
			settingActivity.startActivityForResult(intent, settingActivity.loginRequestCode);

		}

	}

}
