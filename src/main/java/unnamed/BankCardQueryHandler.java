/*
 * Handles the bank-card query reply for UsableBalanceActivity and branches on status_code and on
 * the mode chosen at construction. For 4001 and 4003 it either starts a withdrawal or refreshes
 * the card row (logo, masked number and stored card_code). For -4002 it shows the bank-name text
 * instead of the card row. Any other code shows ret_msg as a toast, and a JSON error shows a
 * generic server-error toast.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.UsableBalanceActivity;
import com.ixvovan.market.activitys.WithdrawDepositActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardQueryHandler extends JsonHttpResponseHandler {

	final UsableBalanceActivity activity;
	/**
	 * Mode 1 means the query was made to start a withdrawal; any other value only refreshes the
	 * card shown on the balance screen.
	 */
	final int mode;

	public BankCardQueryHandler(UsableBalanceActivity parent, int mode) {
		this.activity = parent;
		this.mode = mode;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// Dismissed before parsing, so the loading dialog closes even when a getInt or getString
		// below throws.
		UsableBalanceActivity.getLoadingDialog(activity).dismiss();
		try {
			if (response.getInt("status_code") == 4001) {
				UsableBalanceActivity.getBankInfoLayout(activity).setVisibility(View.VISIBLE);
				UsableBalanceActivity.getBankNameText(activity).setVisibility(View.GONE);
				// With mode 1, 4001 forwards the card details and user_deposit to
				// WithdrawDepositActivity; the row visibility set above still changes.
				if (mode == 1) {
					Intent withdrawIntent = new Intent(
							UsableBalanceActivity
									.getActivity(activity),
							WithdrawDepositActivity.class);
					// bankLogo carries the BankNames index, which the other branch uses to
					// index bankLogoResIds.
					withdrawIntent
							.putExtra("bankLogo", BankNames.getIDByBankName(response
									.getString("bank_name")));
					withdrawIntent.putExtra("bank_name",
							response.getString("bank_name"));
					withdrawIntent.putExtra("bank_number",
							response.getString("card_number"));
					withdrawIntent.putExtra("safe_card_no",
							response.getString("safe_card_no"));
					withdrawIntent.putExtra("balance",
							response.getString("user_deposit"));
					withdrawIntent.putExtra("need_supply",
							response.getString("need_supply"));
					withdrawIntent.putExtra("full_card_numder",
							response.getString("full_card_number"));
					activity.startActivity(withdrawIntent);

				} else {
					// The card_code is stored on the activity so that later calls can use it.
					UsableBalanceActivity.setCardCode(activity, response
							.getString("card_code"));
					// 更新数据
					String bankName = response.getString("bank_name");
					UsableBalanceActivity.getBankLogoView(activity)
							.setImageResource(activity.bankLogoResIds[BankNames.getIDByBankName(bankName)]);
					// The label reads as the bank name followed by the masked card number in
					// parentheses, for example Name(masked).
					UsableBalanceActivity.getBankNumberText(activity)
							.setText(bankName
									+ "("
									+ BankCardUtils
											.maskBankCardNumber(response.getString("card_number"))
									+ ")");
				}
			} else if (response.getInt("status_code") == 4003) {
				// With mode 1, 4003 only shows ret_msg as a toast and does not open the withdrawal
				// screen; otherwise it refreshes the row the same way as 4001.
				if (mode == 1) {
					CommonUtil.getToast(response.getString("ret_msg"),
							UsableBalanceActivity.getActivity(activity));
				} else {
					UsableBalanceActivity.setCardCode(activity, response.getString("card_code"));
					// 更新数据
					String bankName = response.getString("bank_name");
					UsableBalanceActivity.getBankLogoView(activity).setImageResource(
							activity.bankLogoResIds[BankNames.getIDByBankName(bankName)]);
					UsableBalanceActivity.getBankNumberText(activity).setText(
							bankName
									+ "("
									+ BankCardUtils.maskBankCardNumber(response
											.getString("card_number")) + ")");
					UsableBalanceActivity.getBankInfoLayout(activity).setVisibility(View.VISIBLE);
					UsableBalanceActivity.getBankNameText(activity).setVisibility(View.GONE);
				}
			} else if (response.getInt("status_code") == -4002) {
				// -4002 gives no toast; it only swaps which of the two views is visible.
				UsableBalanceActivity.getBankInfoLayout(activity).setVisibility(View.GONE);
				UsableBalanceActivity.getBankNameText(activity).setVisibility(View.VISIBLE);
			} else {
				CommonUtil.getToast(response.getString("ret_msg"),
						UsableBalanceActivity.getActivity(activity));
			}
		} catch (JSONException e) {
			// Reached when a key is missing or not of the asked type; any UI changes made before
			// the throw stay in place.
			e.printStackTrace();
			CommonUtil
					.getToast("服务器开小差了，请稍后再试",
							UsableBalanceActivity
									.getActivity(activity));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		UsableBalanceActivity.getLoadingDialog(activity).dismiss();
		CommonUtil.getToast(
				UsableBalanceActivity.getActivity(activity).getString(
						R.string.network_error),
				UsableBalanceActivity.getActivity(activity));
	}

}
