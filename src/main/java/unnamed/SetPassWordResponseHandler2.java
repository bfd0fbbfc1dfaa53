/*
 * Handles the reply to a transaction-password update. It closes the loading dialog and shows the
 * server's ret_msg either way, finishing the screen only on a positive status_code. A missing key
 * gives a retry toast, and a transport failure gives the network hint.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.SetPassWordDealActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SetPassWordResponseHandler2 extends JsonHttpResponseHandler{

	final SetPassWordDealActivity activity;
	
	public SetPassWordResponseHandler2(SetPassWordDealActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		SetPassWordDealActivity.getLoadingDialog(activity).dismiss();
		try {
			// A successful update leaves the screen, while any other status keeps the form open
			// for another try.
			if (response.getInt("status_code") > 0) {
				CommonUtil.getToast(response.getString("ret_msg"), SetPassWordDealActivity.getSelf(activity));
				activity.finish();
			}else {
				CommonUtil.getToast(response.getString("ret_msg"), SetPassWordDealActivity.getSelf(activity));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			CommonUtil.getToast("服务器开小差了，请稍候再试" , SetPassWordDealActivity.getSelf(activity));
		}		
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject response) {
		SetPassWordDealActivity.getLoadingDialog(activity).dismiss();
		CommonUtil.getToast(SetPassWordDealActivity.getSelf(activity).getString(R.string.hint_network_not_connected), SetPassWordDealActivity.getSelf(activity));
	}
	
}
