/*
 * Handles the reply to a verification code request from the balance-bank fragment; both callbacks
 * dismiss the progress dialog first. A positive status_code deactivates the form, sends the
 * balance broadcast with index 1 and shows ret_msg. It then stores deposit_code, card_code and the
 * ticket value, which goes into payToken. Other codes show ret_msg, while parse errors and network
 * failures show a code-send failure toast. Unlike DepositCodeResponseHandler, it does not touch
 * the submit button.
 */
package unnamed;

import android.content.Intent;

import com.ixvovan.market.fragments.BalanceBankFragemet;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class VerifyCodeResponseHandler extends JsonHttpResponseHandler {
	final BalanceBankFragemet fragment;

	public VerifyCodeResponseHandler(BalanceBankFragemet fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		BalanceBankFragemet.getProgressDialog(fragment).dismiss();
		try {
			if (response.getInt("status_code") > 0) {
				fragment.setFormActive(fragment, false);
				Intent intent = new Intent("com.jucatcat.market.balance");

				intent.putExtra("index", 1);
				fragment.getHostContext(fragment).sendBroadcast(intent);
				CommonUtil.getToast(response.getString("ret_msg"), fragment.getHostContext(fragment));
				BalanceBankFragemet.depositCode = response.getString("deposit_code");
				BalanceBankFragemet.payToken = response.getString("ticket");
				BalanceBankFragemet.cardCode = response.getString("card_code");
			} else {
				CommonUtil.getToast(response.getString("ret_msg"), fragment.getHostContext(fragment));
			}
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtil.getToast("验证码发送失败，请稍后再试", fragment.getHostContext(fragment));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		// 验证码失败
		BalanceBankFragemet.getProgressDialog(fragment).dismiss();
		CommonUtil.getToast("验证码发送失败", fragment.getHostContext(fragment));
	}
}
