/*
 * Handles the bank card unbind reply, dismissing the loading dialog first on every path. A
 * positive code from JsonUtils.getCode shows a success toast and finishes
 * BalanceUnbindBankActivity. A zero or negative code shows the server's message instead, and
 * network failures show the connection hint.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.BalanceUnbindBankActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class BalanceUnbindResponseHandler extends JsonHttpResponseHandler {

	final BalanceUnbindBankActivity activity;

	public BalanceUnbindResponseHandler(BalanceUnbindBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		BalanceUnbindBankActivity.getLoadingDialog(activity).dismiss();
		// The code and message are read from the response's string form through JsonUtils, not
		// from the JSONObject fields.
		if (JsonUtils.getCode(response.toString()) > 0) {
			CommonUtil.getToast("解绑成功", BalanceUnbindBankActivity.getActivity(activity));
			activity.finish();
		} else {
			CommonUtil.getToast(JsonUtils.getMessage(response.toString()), BalanceUnbindBankActivity.getActivity(activity));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		BalanceUnbindBankActivity.getLoadingDialog(activity).dismiss();
		CommonUtil.getToast(BalanceUnbindBankActivity.getActivity(activity).getString(R.string.hint_network_not_connected), BalanceUnbindBankActivity.getActivity(activity));
	}

}
