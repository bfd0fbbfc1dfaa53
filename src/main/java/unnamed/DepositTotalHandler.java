/*
 * Handles the deposit-total reply for UsableBalanceActivity. On status_code 10000 it stores the
 * reply's "map" object as the activity's bank-card JSON and keeps deposit_total_amount as the
 * activity's money string. It also shows that amount in the balance text, formatted with thousands
 * separators to two decimals.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.UsableBalanceActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class DepositTotalHandler extends JsonHttpResponseHandler {

	final UsableBalanceActivity activity;

	public DepositTotalHandler(UsableBalanceActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		UsableBalanceActivity.getLoadingDialog(activity).dismiss();
		try {
			// Any other status code leaves the balance text and money unchanged and shows no
			// message.
			if (response.getInt("status_code") == 10000) {
				UsableBalanceActivity.setBankCardJson(activity, response.getJSONObject("map"));
				// SafeCardClickListener later parses this string to decide whether the account is
				// empty.
				activity.money = UsableBalanceActivity.getBankCardJson(activity).get("deposit_total_amount")
						.toString();
				UsableBalanceActivity.getBalanceText(activity)
						.setText(NumberFormatUtil.rate2KSeparatorPoint2(activity.money));
			}
		} catch (JSONException e) {
			// A missing key is only printed; the loading dialog was already dismissed above.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		UsableBalanceActivity.getLoadingDialog(activity).dismiss();
		CommonUtil.getToast(
				UsableBalanceActivity.getActivity(activity).getString(
						R.string.network_error),
				UsableBalanceActivity.getActivity(activity));
	}

}
