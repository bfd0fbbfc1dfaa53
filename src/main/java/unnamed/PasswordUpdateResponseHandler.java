/*
 * Handles the server's JSON reply to a password update, reaching the password update screen
 * through the owning click listener. Every path first dismisses the progress dialog; success shows
 * a toast and closes the screen, while any other status, an unparsable reply or a network failure
 * is reported to the user.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.PasswordUpdateActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PasswordUpdateResponseHandler extends JsonHttpResponseHandler{

	final PasswordUpdateClickListener owner;
	
	PasswordUpdateResponseHandler(PasswordUpdateClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
		PasswordUpdateActivity.getLogger(owner.activity).v(
				"onSuccess:" + json.toString());
		owner.activity.progressDialog.dismiss();
		try {
			int statusCode_r = json.getInt("status_code");
			// Only status 2501 means the update went through; any other code is shown as a wrong
			// old password in the message dialog.
			if (statusCode_r == 2501) {
				// 显示密码更新成功并关闭当前页面
				CommonUtil
						.getToast(
								"密码更新成功，下次登录请使用新密码",
								PasswordUpdateActivity.getActivity(owner.activity));
				owner.activity.finish();
			} else {
				PasswordUpdateActivity.getDialogTitle(owner.activity).setText(
						"旧密码不正确，请稍后重试。");
				PasswordUpdateActivity.getMessageDialog(owner.activity).show();
			}
		} catch (JSONException e) {
			// A missing or non-integer status_code lands here and is shown as a server error
			// rather than a wrong password.
			e.printStackTrace();

			PasswordUpdateActivity.getLogger(owner.activity).e(
					"服务器出现错误，请稍后重试:" + json.toString());
			PasswordUpdateActivity.getDialogTitle(owner.activity).setText(
					"服务器端错误，请稍后重试。");
			PasswordUpdateActivity.getMessageDialog(owner.activity).show();

		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		owner.activity.progressDialog.dismiss();
		CommonUtil.getToast(
				PasswordUpdateActivity.getActivity(owner.activity)
						.getString(R.string.hint_network_not_connected),
				PasswordUpdateActivity.getActivity(owner.activity));
	}
}
