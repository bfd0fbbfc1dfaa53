/*
 * Handles the server reply to a verification code request. On a success code it stores the
 * returned token, disables the send button and starts the per-tick countdown; otherwise it shows
 * the server message in a dialog. Network or parse failures only show a toast.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.VerificationCodeActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class SendCodeResponseHandler extends JsonHttpResponseHandler {			//自定义获取回来的json数据处理类继承JsonHttpResponseHandler

	final VerificationCodeActivity activity;
	public SendCodeResponseHandler(VerificationCodeActivity activity){this.activity = activity;}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		VerificationCodeActivity.getLogger(activity).v("onSuccess:" + response.toString());
		String retCode = response.optString("ret_code");
		String retMsg = response.optString("ret_msg");
		// Any other ret_code, including a missing one that optString reads as empty, takes the
		// dialog branch.
		if ("0000".equals(retCode)) {
			activity.token = response.optString("token");
			activity.getCodeButton.setEnabled(false);
			// The first tick runs with no delay; the period is the activity's countdownSeconds
			// field.
			activity.countdownTimer.schedule(new CountdownTask(activity), 0L, activity.countdownSeconds);
			CommonUtil.getToast("验证码已经成功发送，请查收", VerificationCodeActivity.getActivity(activity));
		} else {
			VerificationCodeActivity.getDialogTitleText(activity).setText(retMsg);
			VerificationCodeActivity.getCodeDialog(activity).show();}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
		CommonUtil.getToast(VerificationCodeActivity.getActivity(activity).getString(R.string.failure), VerificationCodeActivity.getActivity(activity));
	}
}
