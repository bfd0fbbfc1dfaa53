/*
 * Handles the JSON reply to the final recharge submission. Every reply re-enables the submit
 * button and dismisses the loading dialog. A positive status_code stops the countdown, broadcasts
 * a finish flag and opens the success activity, while any other code shows the server's message.
 */
package unnamed;

import com.ixvovan.market.R;

import android.content.Intent;

import com.ixvovan.market.activitys.SinaRechargeSuccessActivity;
import com.ixvovan.market.fragments.RechargeMoneyFragemet;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeSuccessResponseHandler extends JsonHttpResponseHandler{

	final RechargeMoneyFragemet fragment;
	
	public RechargeSuccessResponseHandler(RechargeMoneyFragemet fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
		RechargeMoneyFragemet.getSubmitButton(this.fragment).setEnabled(true);
		RechargeMoneyFragemet.getLoadingDialog(this.fragment).dismiss();

		try {
			if (response.getInt("status_code") > 0) {
				// Removing message 0 ends the countdown loop before leaving the screen.
				RechargeMoneyFragemet.getHandler(this.fragment).removeMessages(0);

				Intent intent = new Intent("com.jucatcat.market.balance");
				// Receivers of this broadcast get finish set to 1.
				intent.putExtra("finish", 1);
				RechargeMoneyFragemet.getHostActivityRef(this.fragment).sendBroadcast(intent);

				Intent intent2 = new Intent(RechargeMoneyFragemet.getHostActivityRef(this.fragment),SinaRechargeSuccessActivity.class);
				intent2.putExtra("gosuccess", "RechargeMoneyActivity");
				intent2.putExtra("deposit_code", RechargeMoneyFragemet.getDepositCode(this.fragment));
				// The bankName extra carries the card number, not the bank name.
				intent2.putExtra("bankName", RechargeMoneyFragemet.getCardNumber(this.fragment));
				// Money is the raw text of the amount field at this moment, not a parsed number.
				intent2.putExtra("money", RechargeMoneyFragemet.getAmountInput(this.fragment).getText().toString());
				this.fragment.startActivity(intent2);

			} else {
				CommonUtil.getToast(response.getString("ret_msg"),RechargeMoneyFragemet.getHostActivityRef(this.fragment));
			}

		} catch (JSONException e) {
			// Only JSONException is caught, so a missing status_code or ret_msg ends in this
			// toast.
			e.printStackTrace();
			CommonUtil.getToast("服务器繁忙，请稍后再试",RechargeMoneyFragemet.getHostActivityRef(this.fragment));
		}

	
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,JSONObject errorResponse) {
		// On network failure the button is re-enabled as well, so the user can resubmit.
		RechargeMoneyFragemet.getSubmitButton(this.fragment).setEnabled(true);
		RechargeMoneyFragemet.getLoadingDialog(this.fragment).dismiss();
		CommonUtil.getToast(RechargeMoneyFragemet.getHostActivityRef(this.fragment).getString(R.string.message_net_error),
				RechargeMoneyFragemet.getHostActivityRef(this.fragment));
	}
}
