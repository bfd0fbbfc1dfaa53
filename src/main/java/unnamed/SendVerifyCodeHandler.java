/*
 * Handles the reply to an SMS verification-code request for VerificationCodeActivity. A ret_code
 * of "0000" disables the get-code button, starts the countdown on the activity's timer and shows a
 * sent toast. Any other reply shows ret_msg in the code dialog. A network failure only shows the
 * network-error toast.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.VerificationCodeActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class SendVerifyCodeHandler extends JsonHttpResponseHandler {
	final VerificationCodeActivity activity;

	public SendVerifyCodeHandler(VerificationCodeActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		VerificationCodeActivity.getLogger(activity).v(
				"onSuccess:" + response.toString());

		String retCode = response.optString("ret_code");
		String returnMessage = response.optString("ret_msg");

		// ret_code is compared as a string; optString returns "" when the key is missing, which
		// never matches.
		if ("0000".equals(retCode)) {
			activity.getCodeButton.setEnabled(false);
			// Timer.schedule runs the first CountdownTask at once and then repeats it every
			// countdownSeconds milliseconds, because the period argument is in milliseconds.
			activity.countdownTimer.schedule(new CountdownTask(activity), 0,
					activity.countdownSeconds);
			CommonUtil.getToast("验证码已经成功发送，请查收",
					VerificationCodeActivity.getActivity(activity));
		} else {
			VerificationCodeActivity.getDialogTitleText(activity).setText(
					returnMessage);
			VerificationCodeActivity.getCodeDialog(activity).show();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		CommonUtil.getToast(
				VerificationCodeActivity.getActivity(activity).getString(
						R.string.network_error),
				VerificationCodeActivity.getActivity(activity));

	}
}
