/*
 * Shows the order number after a recharge. A reply whose result_code is "200" makes the order
 * number text visible and fills it with result_msg. A failed request leaves the screen unchanged.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.SinaRechargeSuccessActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SinaRechargeResultResponseHandler extends JsonHttpResponseHandler {

	final SinaRechargeSuccessActivity activity;

	public SinaRechargeResultResponseHandler(SinaRechargeSuccessActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

		try {
			// result_code is compared as the string "200"; any other code leaves the message text
			// unchanged.
			if ("200".equals(response.getString("result_code"))) {
				SinaRechargeSuccessActivity.getOrderNoText(activity).setVisibility(View.VISIBLE);
				SinaRechargeSuccessActivity.getOrderNoText(activity).setText(response.getString("result_msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

	}

}
