/*
 * Handles a payment-status reply for VerificationCodeActivity. Status_code 1001 closes the loading
 * and two-button dialogs and finishes the activity. Any other code keeps the screen open and shows
 * a toast. A network failure dismisses the loading dialog and shows the network-error text.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.VerificationCodeActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentStatusHandler extends JsonHttpResponseHandler {
	final VerificationCodeActivity activity;

	public PaymentStatusHandler(VerificationCodeActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			// optInt gives 0 for a missing or non-numeric status_code, so such replies take the
			// error branch.
			if (response.optInt("status_code") == 1001) {
				activity.loadingDialog.dismiss();
				VerificationCodeActivity.getTwoButtonDialog(activity).dismiss();
				activity.finish();
			} else {
				activity.loadingDialog.dismiss();
				// has is checked before getString, so a reply with no ret_msg falls back to the
				// network-error text instead of throwing.
				CommonUtil.getToast(response.has("ret_msg") ? response.getString("ret_msg")
						: VerificationCodeActivity.getActivity(activity).getString(
								R.string.network_error),
						VerificationCodeActivity.getActivity(activity));
			}
		} catch (JSONException e) {
			// If this catch is reached after the dismiss above, no toast is shown.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		activity.loadingDialog.dismiss();
		CommonUtil.getToast(
				VerificationCodeActivity.getActivity(activity).getString(
						R.string.network_error),
				VerificationCodeActivity.getActivity(activity));
	}

}
