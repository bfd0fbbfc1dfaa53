/*
 * Handles the JSON reply to a verification-code request for the recharge fragment. The loading
 * dialog is dismissed on every reply. A positive status_code greys the confirm button, starts the
 * countdown and stores deposit_code, ticket and card_code on the fragment for the later submit.
 * Other codes, parse errors and network failures only show a toast.
 */
package unnamed;

import com.ixvovan.market.R;

import com.ixvovan.market.fragments.RechargeMoneyFragemet;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class CaptchaResponseHandler extends JsonHttpResponseHandler {

	final RechargeMoneyFragemet fragment;

	public CaptchaResponseHandler(RechargeMoneyFragemet fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		RechargeMoneyFragemet.getLoadingDialog(this.fragment).dismiss();

		try {
			// Any exception here, such as a missing key, goes to the generic toast. Steps already
			// done before the failure are not undone.
			if (response.getInt("status_code") > 0) {

				RechargeMoneyFragemet.getConfirmButton(this.fragment).setEnabled(false);
				RechargeMoneyFragemet.getConfirmButton(this.fragment).setTextColor(
						this.fragment.getResources().getColor(R.color.gray_disabled));

				// Posting message 0 starts the countdown loop in the fragment's handler.
				RechargeMoneyFragemet.getHandler(this.fragment).sendEmptyMessage(0);

				CommonUtil.getToast(response.getString("ret_msg"), RechargeMoneyFragemet.getHostActivityRef(this.fragment));

				RechargeMoneyFragemet.setDepositCode(this.fragment,response.getString("deposit_code"));
				// The ticket value fills the card order code that the submit step sends.
				RechargeMoneyFragemet.setCardOrderCode(this.fragment,response.getString("ticket"));
				RechargeMoneyFragemet.setCardCode(this.fragment,response.getString("card_code"));
				

			} else {
				CommonUtil.getToast(response.getString("ret_msg"), RechargeMoneyFragemet.getHostActivityRef(this.fragment));
			}
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtil.getToast("验证码发送失败，请稍后再试",RechargeMoneyFragemet.getHostActivityRef(this.fragment));
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,JSONObject errorResponse) {
		// The dialog is dismissed before the toast so it does not stay on screen after a network
		// failure.
		RechargeMoneyFragemet.getLoadingDialog(this.fragment).dismiss();
		CommonUtil.getToast("验证码发送失败",RechargeMoneyFragemet.getHostActivityRef(this.fragment));
	}

}
