/*
 * Handles the reply to the purchase-verification PurchaseRequest that VerifySubmitClickListener
 * sends, and reaches VerificationCodeActivity through that listener. Status_code 2001 opens
 * PurchaseSuccessActivity and finishes the verification screen. Other replies put ret_msg into the
 * code dialog's title and show it. A network failure records an analytics event and then shows the
 * generic purchase-failed text in the same dialog.
 */
package unnamed;

import com.ixvovan.market.R;

import android.content.Intent;

import com.ixvovan.market.activitys.PurchaseSuccessActivity;
import com.ixvovan.market.activitys.VerificationCodeActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

class PurchaseVerifyHandler extends JsonHttpResponseHandler {
	
	final VerifySubmitClickListener parent;
	
	PurchaseVerifyHandler(VerifySubmitClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// Each path dismisses the waiting dialog and re-enables the submit button, undoing what
		// the listener did before sending.
		parent.activity.waitingDialog.dismiss();
		VerificationCodeActivity.getSubmitButton(parent.activity).setEnabled(true);
		String retMessage = response.optString("ret_msg");
		// optInt gives 0 for a missing status_code, so only an explicit 2001 counts as a purchase
		// that went through.
		if (2001 == response.optInt("status_code")) {
			Intent intent = new Intent(
					VerificationCodeActivity.getActivity(parent.activity),
					PurchaseSuccessActivity.class);
			intent.putExtra("gosuccess", "GoL2Success");
			parent.activity.startActivity(intent);
			parent.activity.finish();
		} else {
			// optString gives "" when ret_msg is missing, so the dialog can appear with an empty
			// title.
			VerificationCodeActivity.getDialogTitleText(parent.activity)
					.setText(retMessage);
			VerificationCodeActivity.getCodeDialog(parent.activity)
					.show();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {

		// The analytics event is recorded before any UI change, so it is logged even if showing
		// the dialog fails.
		Map<String, String> map = new HashMap<String, String>();
		map.put("余额不足/验证码错误/其他",
				parent.activity.getString(R.string.hint_Purchase_failed));
		MobclickAgent
				.onEvent(
						VerificationCodeActivity.getActivity(parent.activity),
						"orderverifiedfailed",
						map);

		VerificationCodeActivity.getSubmitButton(parent.activity).setEnabled(true);
		parent.activity.waitingDialog.dismiss();
		VerificationCodeActivity.getDialogTitleText(parent.activity).setText(
				parent.activity.getString(R.string.hint_Purchase_failed));
		// An exception from show is logged instead of escaping the failure callback.
		try {
			VerificationCodeActivity.getCodeDialog(parent.activity).show();
		} catch (Exception e) {
			VerificationCodeActivity
					.getLogger(parent.activity)
					.e("onFailure, alertDialog.show fail!");
		}
	}
	
}
