/*
 * Handles the JSON reply to a deposit-code request for the recharge fragment. Every reply
 * dismisses the loading dialog and re-enables the submit button. A positive status_code greys the
 * confirm button, starts the countdown and stores deposit_code and token on the fragment. Other
 * codes show the server message, and parse errors or network failures show a fixed or
 * resource-based toast.
 */
package unnamed;

import com.ixvovan.market.R;

import com.ixvovan.market.fragments.RechargeMoneyFragemet;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class DepositCodeResponseHandler2 extends JsonHttpResponseHandler{

	final RechargeMoneyFragemet fragment;
	
	public DepositCodeResponseHandler2(RechargeMoneyFragemet fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
		RechargeMoneyFragemet.getLoadingDialog(this.fragment).dismiss();
		// The submit button is re-enabled before the status check, so it is usable again even when
		// the server rejects the request.
		RechargeMoneyFragemet.getSubmitButton(this.fragment).setEnabled(true);

		try {
			if (response.getInt("status_code") > 0) {

				RechargeMoneyFragemet.getConfirmButton(this.fragment).setEnabled(false);
				RechargeMoneyFragemet.getConfirmButton(this.fragment).setTextColor(this.fragment.getResources().getColor(R.color.gray_disabled));

				RechargeMoneyFragemet.getHandler(this.fragment).sendEmptyMessage(0);
				CommonUtil.getToast(response.getString("ret_msg"), RechargeMoneyFragemet.getHostActivityRef(this.fragment));

				RechargeMoneyFragemet.setDepositCode(this.fragment,response.getString("deposit_code"));
				// In this reply token fills the card order code slot, and the card code is left
				// unchanged.
				RechargeMoneyFragemet.setCardOrderCode(this.fragment,response.getString("token"));

			} else {
				CommonUtil.getToast(response.getString("ret_msg"), RechargeMoneyFragemet.getHostActivityRef(this.fragment));
			}

		} catch (Exception e) {
			e.printStackTrace();
			CommonUtil.getToast("服务器繁忙，请稍后再试", RechargeMoneyFragemet.getHostActivityRef(this.fragment));
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,JSONObject errorResponse) {
		// On network failure the button is re-enabled as well, so the user can retry.
		RechargeMoneyFragemet.getSubmitButton(this.fragment).setEnabled(true);
		RechargeMoneyFragemet.getLoadingDialog(this.fragment).dismiss();
		CommonUtil.getToast(RechargeMoneyFragemet.getHostActivityRef(this.fragment).getString(R.string.message_net_error),RechargeMoneyFragemet.getHostActivityRef(this.fragment));
	}
}
