package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixvovan.market.activitys.PasswordManageActivity;
import com.ixvovan.market.activitys.PasswordSetActivity;
import com.ixvovan.market.activitys.RegisterSuccessActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the registration. A positive status_code means the account exists and the user is
 * logged in: the login fields are stored in USER_DATA as a login stores them, and the success
 * screen shows the account and password. Otherwise the server's ret_msg is shown.
 */
class RegisterSubmitResponseHandler extends PasswordSetResponseHandler {

	final RegisterClickListener parent;
	final String password;

	RegisterSubmitResponseHandler(RegisterClickListener parent, String password) {
		super(parent.activity);
		this.parent = parent;
		this.password = password;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
		PasswordSetActivity.getProgressDialog(parent.activity).dismiss();
		try {
			int statusCode_r = json.getInt("status_code");
			if (statusCode_r > 0) {
				int userId = json.getInt("user_id");
				String userCode = json.getString("user_code");
				SharedPreferences loginData = PasswordSetActivity.getActivity(parent.activity)
						.getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = loginData.edit();
				editor.putBoolean("USER_IS_LOGIN", true);
				editor.putString("USER_CODE", userCode);
				editor.putInt("USER_ID", userId);
				editor.putString("USER_AUTHENTIC_NAME", json.optString("authentic_name"));
				editor.putString("USER_ID_CARD", json.optString("id_card"));
				editor.putString("PHONE_NUMBER", parent.phoneNumber);
				editor.putInt("is_VIP", json.optInt("is_VIP"));
				editor.putInt("trade_ever", json.optInt("trade_ever"));
				editor.commit();
				// A new account starts without a gesture password.
				PasswordManageActivity.clearPasswordsetting(PasswordSetActivity.getActivity(parent.activity));
				new SessionHelper().initTag(PasswordSetActivity.getActivity(parent.activity),
						json.optInt("is_VIP"), json.optInt("trade_ever"));

				Intent intent = new Intent(PasswordSetActivity.getActivity(parent.activity), RegisterSuccessActivity.class);
				intent.putExtra("phone_number", parent.phoneNumber);
				intent.putExtra("pwd", password);
				parent.activity.startActivity(intent);
				parent.activity.finish();
			} else {
				showMessage(json.optString("ret_msg", "注册失败，请稍后重试。"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			showServerError(json);
		}
	}
}
