/*
 * Handles the JSON reply to a saved-bank-card request and writes the results into the balance-bank
 * fragment's static fields and views. A success rebuilds the fragment's card list from the "array"
 * entries. It then switches between the saved-card and new-card layouts by how many cards came
 * back, and fills the selected card's bank, number, phone and limits into the form. A non-empty
 * user name and ID card in the reply are stored and passed to applyIdentity first. Failures only
 * dismiss the progress dialog and show a toast.
 */
package unnamed;

import com.ixvovan.market.R;

import android.view.View;

import com.ixvovan.market.fragments.BalanceBankFragemet;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardListResponseHandler extends JsonHttpResponseHandler {
	final BalanceBankFragemet fragment;

	public BankCardListResponseHandler(BalanceBankFragemet fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// The list is emptied before the status is checked, so another status leaves it empty, and
		// a parse error partway through the loop leaves it partly filled.
		BalanceBankFragemet.getBankCards(fragment).clear();
		BalanceBankFragemet.getProgressDialog(fragment).dismiss();
		int StatusCode;
		try {
			StatusCode = response.optInt("status_code");
			final String userNameStr = response.optString("user_name");
			final String userCardStr = response.optString("id_card");

			LogUtils.i("devtag", "result  userNameStr:" + BalanceBankFragemet.authenticName);

			// Identity is taken from the reply only when both name and ID card are non-empty;
			// otherwise values stored by earlier replies or input stay.
			if (!"".equals(userNameStr) && !"".equals(userCardStr)) {
				BalanceBankFragemet.authenticName = userNameStr;
				BalanceBankFragemet.idCardNumber = userCardStr;

				BalanceBankFragemet.applyIdentity(fragment, userCardStr, userNameStr);
			}

			if (StatusCode == 10000) {
				// getJSONArray and the typed getters below throw JSONException on a missing key or
				// wrong type, which reaches the catch and shows the server-busy toast.
				final JSONArray jsonArray = response.getJSONArray("array");

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					Map<String, Object> bankCardsMap = new HashMap<String, Object>();
					bankCardsMap.put("bank_card_id", jsonObject.getString("bank_card_id"));
					bankCardsMap.put("bank_card_number", jsonObject.getString("bank_card_number"));
					bankCardsMap.put("bank_card_phone_number", jsonObject.getString("bank_card_phone_number"));
					bankCardsMap.put("no_agree", jsonObject.getString("no_agree"));
					bankCardsMap.put("bank_id", jsonObject.getInt("bank_id"));
					bankCardsMap.put("per_day_limit", jsonObject.getInt("per_day_limit"));
					bankCardsMap.put("per_purchase_limit", jsonObject.getInt("per_purchase_limit"));
					BalanceBankFragemet.getBankCards(fragment).add(bankCardsMap);
				}

				fragment.bankCount = BalanceBankFragemet.getBankCards(fragment).size();

				// With no cards the new-card form is forced and newCardSelected becomes true; one
				// or more cards show the saved-card row instead.
				if (fragment.bankCount == 0) {
					BalanceBankFragemet.newCardSelected = true;
					BalanceBankFragemet.getSavedCardLayout(fragment).setVisibility(View.GONE);
					BalanceBankFragemet.getNewCardLayout(fragment).setVisibility(View.VISIBLE);
				} else {
					BalanceBankFragemet.newCardSelected = false;
					BalanceBankFragemet.getSavedCardLayout(fragment).setVisibility(View.VISIBLE);
					BalanceBankFragemet.getNewCardLayout(fragment).setVisibility(View.GONE);
				}

				if (fragment.bankCount != 0) {
					// The card at the fragment's selected index fills the shared fields. bank_id
					// indexes both bankNames and bankLogoResIds, so bank_id 3 reads entry 3 of
					// each, and the label is that name followed by the masked number in
					// parentheses.
					Map<String, Object> map = BalanceBankFragemet.getBankCards(fragment).get(
							BalanceBankFragemet.getSelectedCardIndex(fragment));
					BalanceBankFragemet.bankId = Integer.parseInt(map.get("bank_id").toString());
					fragment.pendingCardNumber = fragment.bankNames[BalanceBankFragemet.bankId];
					BalanceBankFragemet.bankCardNumber = map.get("bank_card_number").toString();
					BalanceBankFragemet.bankCardPhone = map.get("bank_card_phone_number").toString();
					fragment.noAgree = map.get("no_agree").toString();
					fragment.bankCardId = map.get("bank_card_id").toString();

					BalanceBankFragemet.getSelectedBankIcon(fragment).setImageResource(fragment.bankLogoResIds[BalanceBankFragemet.bankId]);
					BalanceBankFragemet.getSelectedBankText(fragment)
							.setText(
									fragment.pendingCardNumber
											+ "("
											+ BankCardUtils.maskBankCardNumber(BalanceBankFragemet.bankCardNumber)
											+ ")");

					// Limits are kept twice: as money-formatted strings for the label, and as the
					// raw per_purchase_limit integer, through setPurchaseLimit, for the amount
					// check on submit.
					BalanceBankFragemet.perDayLimit = CommonUtil.getStrMoney(map.get("per_day_limit").toString());
					BalanceBankFragemet.perPurchaseLimit = CommonUtil.getStrMoney(map.get("per_purchase_limit")
							.toString());

					fragment.setPurchaseLimit(fragment, Integer.parseInt(map.get("per_purchase_limit").toString()));
					BalanceBankFragemet.getLimitText(fragment).setText(
							"单笔限额" + BalanceBankFragemet.perPurchaseLimit + "，单日限额"
									+ BalanceBankFragemet.perDayLimit);
				}
			} else {
				CommonUtil.getToast("服务器繁忙，请稍后再试", fragment.getHostContext(fragment));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			CommonUtil.getToast("服务器繁忙，请稍后再试", fragment.getHostContext(fragment));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		BalanceBankFragemet.getProgressDialog(fragment).dismiss();
		CommonUtil.getToast(fragment.getHostContext(fragment).getString(R.string.hint_network_not_connected),
				fragment.getHostContext(fragment));
	}
}
