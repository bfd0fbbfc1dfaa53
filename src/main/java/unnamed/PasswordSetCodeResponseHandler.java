package unnamed;

import com.ixvovan.market.activitys.PasswordSetActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a resent SMS code. The codes are those of the first request: 601 (new user) when
 * registering, 1001 or 1002 (user found) when resetting; they mean the code went out.
 */
class PasswordSetCodeResponseHandler extends PasswordSetResponseHandler {

	final SendCodeClickListener parent;

	PasswordSetCodeResponseHandler(SendCodeClickListener parent) {
		super(parent.activity);
		this.parent = parent;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
		PasswordSetActivity.getProgressDialog(parent.activity).dismiss();
		try {
			int statusCode_r = json.getInt("status_code");
			boolean sent;
			if (PasswordSetActivity.isResetMode(parent.activity)) {
				sent = statusCode_r == 1001 || statusCode_r == 1002;
			} else {
				sent = statusCode_r == 601;
			}
			if (sent) {
				parent.startCountdown();
				CommonUtil.getToast("验证码已发送", PasswordSetActivity.getActivity(parent.activity));
			} else if (statusCode_r == 602) {
				showMessage("该手机号已注册，请直接登录。");
			} else if (statusCode_r == -1001) {
				showMessage("喵~无此用户");
			} else {
				showServerError(json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			showServerError(json);
		}
	}
}
