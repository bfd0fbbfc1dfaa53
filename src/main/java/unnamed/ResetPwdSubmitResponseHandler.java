package unnamed;

import android.content.Intent;

import com.ixvovan.market.activitys.LoginActivity;
import com.ixvovan.market.activitys.PasswordSetActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to setting a new login password. A positive status_code means it is set: the login
 * screen opens with the phone number. Otherwise the server's ret_msg is shown.
 */
class ResetPwdSubmitResponseHandler extends PasswordSetResponseHandler {

	final RegisterClickListener parent;

	ResetPwdSubmitResponseHandler(RegisterClickListener parent) {
		super(parent.activity);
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
				showMessage(json.optString("ret_msg", "重置密码失败，请稍后重试。"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			showServerError(json);
		}
	}
}
