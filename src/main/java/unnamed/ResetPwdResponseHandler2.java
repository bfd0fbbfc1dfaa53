/*
 * Handles the reply to a password-reset request from the submit listener. Status 1001 or 1002
 * opens password setup with the phone number, a source marker and whether the user is
 * authenticated; -1001 reports an unknown user; any other status, bad JSON or a network failure
 * reports an error.
 */
package unnamed;

import com.ixvovan.market.R;

import android.content.Intent;

import com.ixvovan.market.activitys.PasswordSetActivity;
import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ResetPwdResponseHandler2 extends JsonHttpResponseHandler{

	final PhoneSubmitClickListener parent;
	final String phoneNumber;

	ResetPwdResponseHandler2(PhoneSubmitClickListener parent, String phoneNumber) {
		this.parent = parent;
		this.phoneNumber = phoneNumber;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
		// Dismissed before parsing so the progress dialog closes on every path, including a JSON
		// error.
		parent.activity.progressDialog.dismiss();
		try {
			int statusCode_r = json.getInt("status_code");
			if(statusCode_r == 1001 
					|| statusCode_r == 1002){
				Intent intent = new Intent();
				intent.putExtra("phone_number", phoneNumber);
				intent.putExtra("SOURCE_ACTIVITY", "RESET_PWD_PHONE_NUMBER");
				// 标记是否为认证用户
				if(statusCode_r == 1002){
					// 1002 sets the flag true and 1001 false, so the extra is always present on
					// the intent.
					intent.putExtra("is_authentic_user", true);
				}else{
					intent.putExtra("is_authentic_user", false);
				}
				intent.setClass(parent.context, PasswordSetActivity.class);
				parent.activity.startActivity(intent);
				// Finishing the listener's context after the start takes it off the back stack.
				parent.context.finish();
			}else if(statusCode_r == -1001){
				PhoneNumberActivity.getDialogTitle(parent.activity).setText("喵~无此用户");
				PhoneNumberActivity.getMessageDialog(parent.activity).show();
			}else{
				PhoneNumberActivity.getLogger(parent.activity).e(
						"服务器出现错误，请稍后重试:" + json.toString());
				PhoneNumberActivity.getDialogTitle(parent.activity).setText("服务器错误，请稍后重试。");
				PhoneNumberActivity.getMessageDialog(parent.activity).show();
			}
		} catch (JSONException e) {
			PhoneNumberActivity.getLogger(parent.activity).e(
					"服务器出现错误，请稍后重试:" + json.toString());
			e.printStackTrace();
			PhoneNumberActivity.getDialogTitle(parent.activity).setText("服务器错误，请稍后重试。");
			PhoneNumberActivity.getMessageDialog(parent.activity).show();
		}
	}

	

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		parent.activity.progressDialog.dismiss();
		// A network failure shows the not-connected string as a toast instead of the message
		// dialog.
		CommonUtil.getToast(parent.context.getString(R.string.hint_network_not_connected), parent.context);
	}

}
