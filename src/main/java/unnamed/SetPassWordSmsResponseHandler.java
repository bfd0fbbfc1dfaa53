/*
 * Handles the reply to a payment-password SMS request. It always closes the loading dialog, but
 * only acts further when constructed with sendSms true. In that case, a positive status_code
 * disables the send button and starts the countdown, and any other status or missing key shows a
 * send-failed toast.
 */
package unnamed;

import com.ixvovan.market.activitys.SetPassWordDealActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SetPassWordSmsResponseHandler extends JsonHttpResponseHandler{

	final SetPassWordDealActivity activity;
	final boolean sendSms;
	public SetPassWordSmsResponseHandler(SetPassWordDealActivity activity, boolean sendSms){
		this.activity = activity;
		this.sendSms = sendSms;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		SetPassWordDealActivity.getLoadingDialog(activity).dismiss();
		try {
			// With sendSms false, a success reply does nothing beyond closing the dialog.
			if (sendSms) {
				if (response.getInt("status_code") > 0) {
					SetPassWordDealActivity.getSendCodeButton(activity).setEnabled(false);
					SetPassWordDealActivity.getSendCodeButton(activity).setTextColor(activity.getResources().getColor(2131296268));
					// The countdown starts with no delay and repeats every getRetryPeriod
					// milliseconds on the activity's retryTimer.
					activity.retryTimer.schedule(new SetPassWordCountdownTask(activity), 0, SetPassWordDealActivity.getRetryPeriod(activity));
					} else {
						CommonUtil.getToast("短信发送失败，稍后再试" , SetPassWordDealActivity.getSelf(activity));
					}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			CommonUtil.getToast("短信发送失败，稍后再试", SetPassWordDealActivity.getSelf(activity));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject response) {
		SetPassWordDealActivity.getLoadingDialog(activity).dismiss();
		CommonUtil.getToast("网络不给力，请稍后再试", SetPassWordDealActivity.getSelf(activity));
	}

}
