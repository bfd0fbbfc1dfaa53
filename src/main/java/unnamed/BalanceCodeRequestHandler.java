/*
 * Handles the reply to a deposit verification code request. A positive status_code disables the
 * send button, starts a CountdownTask3 on the activity's timer, shows ret_msg, and stores
 * deposit_code and token for the later submit. Other codes only show ret_msg, and network failures
 * dismiss the dialog and show the connection hint.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.BalanceCodeActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BalanceCodeRequestHandler extends JsonHttpResponseHandler {

	final BalanceCodeActivity activity;

	public BalanceCodeRequestHandler(BalanceCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		BalanceCodeActivity.getLoadingDialog(activity).dismiss();
		try {
			if (response.getInt("status_code") > 0) {
				BalanceCodeActivity.getSendCodeButton(activity).setEnabled(false);
				// A delay of 0 makes the first tick run at once, so the button shows 60 seconds
				// immediately; later ticks follow getTimerPeriod.
				activity.countdownTimer.schedule(new CountdownTask3(activity), 0, BalanceCodeActivity.getTimerPeriod(activity));
				CommonUtil.getToast(response.getString("ret_msg"), BalanceCodeActivity.getActivity(activity));
				// These reads come after the countdown has started and the toast has shown. A
				// missing deposit_code or token therefore reaches the catch while the countdown
				// keeps running.
				BalanceCodeActivity.setDepositCode(activity, response.getString("deposit_code"));
				BalanceCodeActivity.setTicket(activity, response.getString("token"));
			} else {
				CommonUtil.getToast(response.getString("ret_msg"), BalanceCodeActivity.getActivity(activity));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			CommonUtil.getToast("服务器繁忙，请稍后再试", BalanceCodeActivity.getActivity(activity));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		BalanceCodeActivity.getLoadingDialog(activity).dismiss();
		CommonUtil.getToast(BalanceCodeActivity.getActivity(activity).getString(R.string.hint_network_not_connected), BalanceCodeActivity.getActivity(activity));
	}

}
