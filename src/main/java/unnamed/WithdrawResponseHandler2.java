/*
 * Handles a JSON reply for OpeningBankActivity. A status_code of 10050 opens EnchashmentSuccess
 * with the reply's result_message and finishes the activity. Any other code puts status_message
 * into the confirm dialog and shows it. Malformed replies and network failures end in a toast, and
 * both callbacks dismiss the loading dialog first.
 */
package unnamed;

import com.ixvovan.market.R;

import android.content.Intent;

import com.ixvovan.market.activitys.EnchashmentSuccess;
import com.ixvovan.market.activitys.OpeningBankActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawResponseHandler2 extends JsonHttpResponseHandler{
	final OpeningBankActivity activity;
	public WithdrawResponseHandler2(OpeningBankActivity activity){this.activity = activity;}
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		OpeningBankActivity.getLoadingDialog(activity).dismiss();
		try {
			if(response.getInt("status_code")==10050){
				Intent intent = new Intent(OpeningBankActivity.getActivity(activity), EnchashmentSuccess.class);
				// DepositResponseHandler sends WithdrawDepositActivity in this same extra, so the
				// success screen receives a different value for each path.
				intent.putExtra("Activity", "EnchashmentActivity");
				intent.putExtra("message", "取现成功");
				intent.putExtra("result_message", response.getString("result_message"));
				activity.startActivity(intent);
				activity.finish();
			}else{
				OpeningBankActivity.getConfirmText(activity).setText(response.getString("status_message"));
				OpeningBankActivity.getConfirmDialog(activity).show();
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
