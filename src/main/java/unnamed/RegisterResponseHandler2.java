/*
 * Handles the server's reply to a phone registration sent by the submit listener, using that
 * listener to reach the phone screen and the calling context. Status 601 continues to password
 * setup and 602 to login, each with the phone number passed along and the context finished; any
 * other status, bad JSON or a network failure reports an error.
 */
package unnamed;

import com.ixvovan.market.R;

import android.content.Intent;

import com.ixvovan.market.activitys.LoginActivity;
import com.ixvovan.market.activitys.PasswordSetActivity;
import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RegisterResponseHandler2 extends JsonHttpResponseHandler{

	final PhoneSubmitClickListener parent;
	final String phoneNumber;
	
	RegisterResponseHandler2(PhoneSubmitClickListener parent, String phoneNumber) {
		this.parent = parent;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
		LogUtils.i("lin", "respose:" + json.toString());
		// The progress dialog is dismissed before parsing so it closes whatever the outcome.
		parent.activity.progressDialog.dismiss();
		try {
			int statusCode_r = json.getInt("status_code");
			Intent intent = new Intent();
			intent.putExtra("phone_number", phoneNumber);
			if (statusCode_r == 601) {
				intent.setClass(parent.context, PasswordSetActivity.class);
				parent.activity.startActivity(intent);
				// The new screen is started from the phone activity, but it is the listener's
				// context that gets finished.
				parent.context.finish();
			} else if (statusCode_r == 602) {
				intent.setClass(parent.context, LoginActivity.class);
				parent.activity.startActivity(intent);
				parent.context.finish();
			} else {
				PhoneNumberActivity.getLogger(parent.activity).e(
						"服务器出现错误，请稍后重试:" + json.toString());
				PhoneNumberActivity.getDialogTitle(parent.activity).setText(
						"服务器错误，请稍后重试。");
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
		// Network failures show a toast rather than the dialog used for server errors.
		parent.activity.progressDialog.dismiss();
		CommonUtil.getToast(parent.context.getString(R.string.hint_network_not_connected), parent.context);
	}

}
