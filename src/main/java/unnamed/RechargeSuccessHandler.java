/*
 * Handles the deposit submit reply for BalanceCodeActivity, first re-enabling the submit button
 * and dismissing the loading dialog on every path. A positive status_code opens
 * SinaRechargeSuccessActivity and finishes this activity. Other codes show ret_msg, unreadable
 * JSON shows a busy toast, and network failures show the connection hint.
 */
package unnamed;

import com.ixvovan.market.R;

import android.content.Intent;

import com.ixvovan.market.activitys.BalanceCodeActivity;
import com.ixvovan.market.activitys.SinaRechargeSuccessActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeSuccessHandler extends JsonHttpResponseHandler {

	final BalanceCodeActivity activity;
	final String depositCode;

	public RechargeSuccessHandler(BalanceCodeActivity activity, String depositCode) {
		this.activity = activity;
		this.depositCode = depositCode;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		BalanceCodeActivity.getSubmitButton(activity).setEnabled(true);
		BalanceCodeActivity.getLoadingDialog(activity).dismiss();
		try {
			if (response.getInt("status_code") > 0) {
				Intent intent = new Intent(BalanceCodeActivity.getActivity(activity), SinaRechargeSuccessActivity.class);
				intent.putExtra("gosuccess", "RechargeMoneyActivity");
				// The deposit code is the one captured when this handler was built. The amount is
				// copied from the "amount" extra of the intent that launched BalanceCodeActivity
				// into the "money" extra.
				intent.putExtra("deposit_code", depositCode);
				intent.putExtra("activity", "BalanceCodeActivity");
				intent.putExtra("money", activity.getIntent().getStringExtra("amount"));
				activity.startActivity(intent);
				// Finishing after startActivity removes the code screen from the back stack.
				activity.finish();
			} else {
				CommonUtil.getToast(response.getString("ret_msg"), BalanceCodeActivity.getActivity(activity));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			CommonUtil.getToast("服务器繁忙，请稍后再试", BalanceCodeActivity.getActivity(activity));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		BalanceCodeActivity.getSubmitButton(activity).setEnabled(true);
		BalanceCodeActivity.getLoadingDialog(activity).dismiss();
		CommonUtil.getToast(BalanceCodeActivity.getActivity(activity).getString(R.string.hint_network_not_connected), BalanceCodeActivity.getActivity(activity));
	}

}
