/*
 * Dismisses the settings screen's shared confirm dialog without changing login state, leaving the
 * user logged in.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.SettingActivity;

/**
 * 退出登录窗口的否按钮的点击事件
 */
public class SettingDialogDismissListener implements View.OnClickListener {

	final SettingActivity activity;

	public SettingDialogDismissListener(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SettingActivity.getConfirmDialog(activity).dismiss();
	}

}
