package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.PasswordSetActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a resent SMS code. The codes are those of the first request: 601 (new user) when
 * registering, 1001 or 1002 (user found) when resetting; they mean the code went out.
 */
class PasswordSetCodeResponseHandler extends JsonHttpResponseHandler {

	final SendCodeClickListener parent;

	PasswordSetCodeResponseHandler(SendCodeClickListener parent) {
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
				PasswordSetActivity.getDialogTitle(parent.activity).setText("该手机号已注册，请直接登录。");
				PasswordSetActivity.getMessageDialog(parent.activity).show();
			} else if (statusCode_r == -1001) {
				PasswordSetActivity.getDialogTitle(parent.activity).setText("喵~无此用户");
				PasswordSetActivity.getMessageDialog(parent.activity).show();
			} else {
				PasswordSetActivity.getLogger(parent.activity).e(
						"服务器出现错误，请稍后重试:" + json.toString());
				PasswordSetActivity.getDialogTitle(parent.activity).setText("服务器错误，请稍后重试。");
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
