/*
 * Handles the JSON reply to the bank-card bind request that VerifySubmitClickListener sends, and
 * reaches VerificationCodeActivity through that listener's activity field. On status_code 1701 it
 * records an analytics event and shows a success toast. It then opens BindSuccessActivity if the
 * reply has a hint, and finishes the verification screen. Any other code puts ret_msg into the
 * code dialog's title and shows the dialog. Success and failure both re-enable the submit button
 * and dismiss the sending dialog, which VerifySubmitClickListener disabled and showed before
 * sending.
 */
package unnamed;

import android.content.Intent;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.BindSuccessActivity;
import com.ixvovan.market.activitys.VerificationCodeActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

class BankCardBindHandler extends JsonHttpResponseHandler {
	
	final VerifySubmitClickListener parent;
	
	BankCardBindHandler(VerifySubmitClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// These run before the status check, so the screen becomes usable again whatever code the
		// server returns.
		VerificationCodeActivity.getSubmitButton(parent.activity).setEnabled(true);
		VerificationCodeActivity.getSendingDialog(parent.activity).dismiss();
		VerificationCodeActivity.getLogger(parent.activity)
				.v("onSuccess:" + response.toString());
		String retMessage = response.optString("ret_msg");
		int status_code = response.optInt("status_code");
		// 1701 is the only code treated as a successful bind; optInt gives 0 when status_code is
		// missing, so such a reply takes the error branch.
		if (status_code == 1701) {
			
			// 友盟统计代码，addbankcardverified
			Map<String, String> map = new HashMap<String, String>();
			map.put("购买页/银行卡管理", "银行卡管理");
			MobclickAgent.onEvent(
					VerificationCodeActivity.getActivity(parent.activity),
					"addbankcardverified",
					map);
			
			CommonUtil.getToast("您已经成功绑定银行卡。",
					VerificationCodeActivity.getActivity(parent.activity));
			String app_hint = response.optString("app_hint");
			String product_id = response.optString("product_id");
			String product_name = response.optString("product_name");
			// A null, "NO_HINT" or empty hint means no follow-up screen; the activity is still
			// finished below.
			if (app_hint == null || app_hint.equals("NO_HINT") || app_hint.equals("")) {

			} else {
				VerificationCodeActivity.getLogger(parent.activity)
						.d("appHint:" + app_hint);
				Intent intent = new Intent(
						VerificationCodeActivity.getActivity(parent.activity),
						BindSuccessActivity.class);
				intent.putExtra("app_hint", app_hint);
				intent.putExtra("product_id", product_id);
				intent.putExtra("product_name", product_name);
				parent.activity.startActivity(intent);
			}
			// Runs on both hint branches, so after a successful bind the user never goes back to
			// the verification screen.
			parent.activity.finish();
		} else {
			VerificationCodeActivity.getDialogTitleText(parent.activity).setText(
					retMessage);
			// An exception from show is logged with the status and message instead of escaping the
			// callback.
			try {
				VerificationCodeActivity.getCodeDialog(parent.activity).show();
			} catch (Exception e) {
				VerificationCodeActivity.getLogger(parent.activity).e(
						"onSuccess, alertDialog.show fail! statusCode："
								+ status_code
								+ ", retMessage:" + retMessage);
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		// A network failure only dismisses the dialog, re-enables the button and shows a toast;
		// the user stays on the screen to retry.
		VerificationCodeActivity.getSendingDialog(parent.activity).dismiss();
		VerificationCodeActivity.getSubmitButton(parent.activity).setEnabled(true);
		CommonUtil.getToast(
				VerificationCodeActivity.getActivity(parent.activity).getString(
						R.string.network_error),
				VerificationCodeActivity.getActivity(parent.activity));
	}
	
}
