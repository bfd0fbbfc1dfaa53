/*
 * Handles the JSON reply to a bank-card lookup for RechargeMoneyActivity. It first re-enables the
 * submit button and closes the loading dialog. On a positive status_code or -4003, it copies the
 * card's bank, numbers, limits, phone, type, location and safe_card_no into the activity's fields
 * and views. Status -4002 shows the server's ret_msg, while any other status or a missing required
 * key shows a generic retry toast. A transport failure only closes the dialog and shows the
 * network hint.
 */
package unnamed;

import com.ixvovan.market.R;

import android.view.View;

import com.ixvovan.market.activitys.RechargeMoneyActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardInfoResponseHandler extends JsonHttpResponseHandler{
	final RechargeMoneyActivity activity;
	public BankCardInfoResponseHandler(RechargeMoneyActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		RechargeMoneyActivity.getSubmitButton(activity).setEnabled(true);
		LogUtils.i("dev", "response"+response.toString());
		RechargeMoneyActivity.getLoadingDialog(activity).dismiss();
		try {
			// status_code is read up to three times, and -4003 takes the same path as a positive
			// code, so card data is shown for it too.
			if (response.getInt("status_code") > 0 || response.getInt("status_code") == -4003) {
				RechargeMoneyActivity.getSubmitButton(activity).setEnabled(true);
				activity.bankId = BankNames.getIDByBankName(response.getString("bank_name"));
				// The id from getIDByBankName is stored as bankId and also indexes bankLogoIds, so
				// it must be a valid index into that array.
				RechargeMoneyActivity.getBankLogoView(activity).setImageResource(activity.bankLogoIds[BankNames.getIDByBankName(response.getString("bank_name"))]);
				activity.cardNumber = response.getString("card_number");
				activity.fullCardNumber = response.getString("full_card_number");
				// Shows the bank name followed by the short card number, masked by
				// maskBankCardNumberWithStars, in parentheses.
				RechargeMoneyActivity.getBankNameView(activity).setText(response.getString("bank_name")+" ("+BankCardUtils.maskBankCardNumberWithStars(activity.cardNumber)+")");
				RechargeMoneyActivity.getLimitView(activity).setVisibility(View.VISIBLE);
				RechargeMoneyActivity.setPerDayLimit(activity, CommonUtil.getStrMoney(response.get("per_day_limit").toString()));
				RechargeMoneyActivity.setPerPurchaseLimitText(activity, CommonUtil.getStrMoney(response.get("per_purchase_limit").toString()));
				// per_purchase_limit is kept twice: as formatted text for display, and as an int
				// that RechargeAmountClickListener compares with the entered amount; parseInt
				// needs a plain integer string here.
				RechargeMoneyActivity.setPerPurchaseLimit(activity, Integer.parseInt(response.get("per_purchase_limit").toString()));
				// Built after both limit setters because it reads the formatted texts back through
				// the getters.
				RechargeMoneyActivity.getLimitView(activity).setText("单笔限额"+RechargeMoneyActivity.getPerPurchaseLimitText(activity)+"，单日限额"+RechargeMoneyActivity.getPerDayLimitText(activity));
				activity.cardPhoneNumber = response.getString("phone_number");
				activity.cardType = response.getString("card_code");
				// province and city use optString, so a missing key yields an empty string; every
				// other key here is required, and a missing one jumps to the catch block.
				activity.province = response.optString("province");
				activity.city = response.optString("city");
				activity.safeCardNo = response.getString("safe_card_no");
			}else if (response.getInt("status_code") == -4002) {
				CommonUtil.getToast(response.getString("ret_msg"), RechargeMoneyActivity.getSelf(activity));
			}else {
				CommonUtil.getToast("服务器开小差了，请稍后再试", RechargeMoneyActivity.getSelf(activity));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			CommonUtil.getToast("服务器开小差了，请稍后再试", RechargeMoneyActivity.getSelf(activity));
		}
	}
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject response) {
		RechargeMoneyActivity.getLoadingDialog(activity).dismiss();
		CommonUtil.getToast(RechargeMoneyActivity.getSelf(activity).getString(R.string.hint_network_not_connected), RechargeMoneyActivity.getSelf(activity));
	}

}
