/*
 * Response handler that shows ret_msg as a toast only when status_code is 6801. Every other
 * status, and any JSON error, shows nothing. There is no onFailure override, so the base handler
 * deals with failures.
 */
package unnamed;

import com.ixvovan.market.activitys.PurchaseActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorToastHandler extends JsonHttpResponseHandler {
	private final PurchaseActivity activity;

	public ErrorToastHandler(PurchaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			int statusCode0 = response.getInt("status_code");
			if (statusCode0 == 6801) {
				CommonUtil.getToast(response.getString("ret_msg"),PurchaseActivity.getActivity(activity));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
