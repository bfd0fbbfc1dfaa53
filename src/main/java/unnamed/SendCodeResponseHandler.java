package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.VerificationCodeActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class SendCodeResponseHandler extends JsonHttpResponseHandler {			//自定义获取回来的json数据处理类继承JsonHttpResponseHandler

	final VerificationCodeActivity ðis;
	public SendCodeResponseHandler(VerificationCodeActivity activity){this.ðis = activity;}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		VerificationCodeActivity.getLogger(ðis).v("onSuccess:" + response.toString());
		String retCode = response.optString("ret_code");
		String retMsg = response.optString("ret_msg");
		if ("0000".equals(retCode)) {
			ðis.token = response.optString("token");
			ðis.getCodeButton.setEnabled(false);
			ðis.countdownTimer.schedule(new CountdownTask(ðis), 0L, ðis.countdownSeconds);
			CommonUtil.getToast("验证码已经成功发送，请查收", VerificationCodeActivity.getActivity(ðis));
		} else {
			VerificationCodeActivity.getDialogTitleText(ðis).setText(retMsg);
			VerificationCodeActivity.getCodeDialog(ðis).show();}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
		CommonUtil.getToast(VerificationCodeActivity.getActivity(ðis).getString(R.string.failure), VerificationCodeActivity.getActivity(ðis));
	}
}
