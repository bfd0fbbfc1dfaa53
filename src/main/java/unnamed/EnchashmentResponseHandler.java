/*
 * Handles the JSON reply for EnchashmentActivity. Success opens EnchashmentSuccess with a fixed
 * message plus the server's result_message, and it then finishes the activity. Any other outcome
 * leaves the user on this screen with an alert or a toast. Every path first dismisses the loading
 * dialog.
 */
package unnamed;

import com.ixvovan.market.R;

import android.content.Intent;

import com.ixvovan.market.activitys.EnchashmentActivity;
import com.ixvovan.market.activitys.EnchashmentSuccess;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class EnchashmentResponseHandler extends JsonHttpResponseHandler{
	final EnchashmentActivity activity;
	public EnchashmentResponseHandler(EnchashmentActivity e){
		activity = e;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response){
		int currentMode;
		String resultMsg;
		EnchashmentActivity.getLoadingDialog(activity).dismiss();
		try{
			currentMode = response.getInt("status_code");
			// Success is exactly code 10050, and any other value, including other positive codes,
			// goes to the alert branch.
			if(currentMode == 10050){
				Intent intent = new Intent(EnchashmentActivity.getContext(activity), EnchashmentSuccess.class);
				intent.putExtra("Activity", "EnchashmentActivity");
				intent.putExtra("message", "取现成功");
				// If result_message is missing, the exception is thrown before startActivity, so
				// the user gets the server-error toast and stays on this screen.
				resultMsg = response.getString("result_message");
				intent.putExtra("result_message", resultMsg);
				activity.startActivity(intent);
				activity.finish();
			}else{
				// The error text is read from status_message, not status_msg, and if that key is
				// absent the catch block toasts instead.
				EnchashmentActivity.getAlertMessageView(activity).setText(response.getString("status_message"));
				EnchashmentActivity.getAlertDialog(activity).show();
			}
		}catch (JSONException e){
			e.printStackTrace();
			CommonUtil.getToast("喵~服务器开小差了,稍后请重试", EnchashmentActivity.getContext(activity));
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse){
		EnchashmentActivity.getLoadingDialog(activity).dismiss();
		CommonUtil.getToast(activity.getString(R.string.hint_network_not_connected), EnchashmentActivity.getContext(activity));
	}
}
