/*
 * Handles the reply to a recharge verification-code request. A positive status_code disables the
 * send button, starts the 60-second countdown on the activity's retryTimer, shows ret_msg, and
 * stores the reply's deposit_code in cardCode and token in depositCode. Any other status shows
 * ret_msg only.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.RechargeMoneyActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SendCodeResponseHandler2 extends JsonHttpResponseHandler{

	final RechargeMoneyActivity activity;
	
	public SendCodeResponseHandler2(RechargeMoneyActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		RechargeMoneyActivity.getLoadingDialog(activity).dismiss();
		try {
			if (response.getInt("status_code") > 0) {
				RechargeMoneyActivity.getSendCodeButton(activity).setEnabled(false);
				// The task starts with no delay and repeats every getRetryPeriod milliseconds, so
				// it posts 60 at once.
				activity.retryTimer.schedule(new RechargeCountdownTask(activity), 0, RechargeMoneyActivity.getRetryPeriod(activity));
				RechargeMoneyActivity.getSendCodeButton(activity).setTextColor(activity.getResources().getColor(2131296268));
				CommonUtil.getToast(response.getString("ret_msg"), RechargeMoneyActivity.getSelf(activity));
				// Neither field is set until ret_msg has been read, so if ret_msg is missing the
				// catch runs and both fields stay unchanged.
				activity.cardCode = response.getString("deposit_code");
				activity.depositCode = response.getString("token");
			} else {
				CommonUtil.getToast(response.getString("ret_msg"), RechargeMoneyActivity.getSelf(activity));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			CommonUtil.getToast("服务器繁忙，请稍后再试", RechargeMoneyActivity.getSelf(activity));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
		RechargeMoneyActivity.getLoadingDialog(activity).dismiss();
		CommonUtil.getToast(RechargeMoneyActivity.getSelf(activity).getString(R.string.hint_network_not_connected), RechargeMoneyActivity.getSelf(activity));
	}

}
