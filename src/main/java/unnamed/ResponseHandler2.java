/*
 * Handles a JSON reply for OpeningBankActivity. A status_code of 10081 toasts status_message and
 * finishes the activity, and any other code toasts status_message and leaves the activity open. A
 * reply missing these fields, or a network failure, toasts an error; both callbacks dismiss the
 * loading dialog first.
 */
package unnamed;

import com.ixvovan.market.R;

import com.ixvovan.market.activitys.OpeningBankActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHandler2 extends JsonHttpResponseHandler{
	final OpeningBankActivity activity;
	public ResponseHandler2(OpeningBankActivity activity){this.activity = activity;}
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		OpeningBankActivity.getLoadingDialog(activity).dismiss();
		try {
			// Only 10081 closes the screen; every other code keeps the user on it.
			if(response.getInt("status_code")==10081){
				CommonUtil.getToast(response.getString("status_message"), OpeningBankActivity.getActivity(activity));
				activity.finish();
			}else{
				CommonUtil.getToast(response.getString("status_message"), OpeningBankActivity.getActivity(activity));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			CommonUtil.getToast("喵~服务器开小差了,稍后请重试", OpeningBankActivity.getActivity(activity));
		}
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		OpeningBankActivity.getLoadingDialog(activity).dismiss();
		CommonUtil.getToast(activity.getString(R.string.connet_error), OpeningBankActivity.getActivity(activity));
	}
}
