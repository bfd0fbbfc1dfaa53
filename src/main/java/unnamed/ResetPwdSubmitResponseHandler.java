package unnamed;

import android.content.Intent;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.LoginActivity;
import com.ixvovan.market.activitys.PasswordSetActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to setting a new login password. A positive status_code means it is set: the login
 * screen opens with the phone number. Otherwise the server's ret_msg is shown.
 */
class ResetPwdSubmitResponseHandler extends JsonHttpResponseHandler {

	final RegisterClickListener parent;

	ResetPwdSubmitResponseHandler(RegisterClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
		PasswordSetActivity.getProgressDialog(parent.activity).dismiss();
		try {
			int statusCode_r = json.getInt("status_code");
			if (statusCode_r > 0) {
				CommonUtil.getToast("密码重置成功，请使用新密码登录", PasswordSetActivity.getActivity(parent.activity));
				Intent intent = new Intent(PasswordSetActivity.getActivity(parent.activity), LoginActivity.class);
				intent.putExtra("phone_number", parent.phoneNumber);
				parent.activity.startActivity(intent);
				parent.activity.finish();
			} else {
				PasswordSetActivity.getDialogTitle(parent.activity).setText(
						json.optString("ret_msg", "重置密码失败，请稍后重试。"));
				PasswordSetActivity.getMessageDialog(parent.activity).show();
			}
		} catch (JSONException e) {
			PasswordSetActivity.getLogger(parent.activity).e(
					"服务器出现错误，请稍后重试:" + json.toString());
			e.printStackTrace();
			PasswordSetActivity.getDialogTitle(parent.activity).setText("服务器错误，请稍后重试。");
			PasswordSetActivity.getMessageDialog(parent.activity).show();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		PasswordSetActivity.getProgressDialog(parent.activity).dismiss();
		CommonUtil.getToast(PasswordSetActivity.getActivity(parent.activity).getString(R.string.hint_network_not_connected),
				PasswordSetActivity.getActivity(parent.activity));
	}
}
