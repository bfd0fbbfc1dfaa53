/*
 * Handles the reply that returns a deposit code and token for the balance-bank fragment. Both
 * callbacks dismiss the progress dialog and re-enable the submit button before anything else. A
 * positive status_code deactivates the form, sends the balance broadcast with index 1, shows
 * ret_msg and stores deposit_code and token in the fragment's static fields. Zero or negative
 * codes only show ret_msg.
 */
package unnamed;

import com.ixvovan.market.R;

import android.content.Intent;

import com.ixvovan.market.fragments.BalanceBankFragemet;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class DepositCodeResponseHandler extends JsonHttpResponseHandler {
	final BalanceBankFragemet fragment;

	public DepositCodeResponseHandler(BalanceBankFragemet fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		BalanceBankFragemet.getProgressDialog(fragment).dismiss();
		fragment.getSubmitButton(fragment).setEnabled(true);
		try {
			if (response.getInt("status_code") > 0) {
				fragment.setFormActive(fragment, false);
				Intent intent = new Intent("com.jucatcat.market.balance");
				intent.putExtra("index", 1);
				// The broadcast and the ret_msg toast come before deposit_code is read, so a reply
				// missing that key still sends both, and then the catch adds the server-busy
				// toast.
				fragment.getHostContext(fragment).sendBroadcast(intent);
				CommonUtil.getToast(response.getString("ret_msg"), fragment.getHostContext(fragment));
				BalanceBankFragemet.depositCode = response.getString("deposit_code");
				BalanceBankFragemet.payToken = response.getString("token");
			} else {
				CommonUtil.getToast(response.getString("ret_msg"), fragment.getHostContext(fragment));
			}
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtil.getToast("服务器繁忙，请稍后再试", fragment.getHostContext(fragment));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		fragment.getSubmitButton(fragment).setEnabled(true);
		BalanceBankFragemet.getProgressDialog(fragment).dismiss();
		CommonUtil.getToast(fragment.getHostContext(fragment).getString(R.string.hint_network_not_connected),
				fragment.getHostContext(fragment));
	}
}
