/*
 * Handles the bank-card query for PurchaseActivity. It saves the id card and user name and sets
 * the submit button from the activity's checks. It appends each returned card, as a map, to the
 * activity's bank card list. The card at the current bank index then sets the bank id, card
 * number, phone, agreement number, card id, logo, masked name and limits. pickState holds the card
 * count, and bankPickerState records whether a card is bound.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.PurchaseActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardQueryHandler2 extends JsonHttpResponseHandler {

	private final PurchaseActivity activity;

	public BankCardQueryHandler2(PurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		
		PurchaseActivity.getLogger(activity).v("onSuccess:" + statusCode);
		LogUtils.i("xiao","onSuccess:" + statusCode);

		PurchaseActivity.getLoadingDialog(activity).dismiss();

		try {
			// optInt and optString give 0 and "" for missing keys, and identity is saved before
			// the status check, so it is written for any status.
			int status_code = response.optInt("status_code");
			
			activity.idCard = response.optString("id_card");
			activity.authenticName = response.optString("user_name");
			PurchaseActivity.saveUserIdentity(activity, activity.idCard, activity.authenticName);
			//status_code :
			//10000 -> success
			//other -> error/failed
	
			if (status_code == 10000) {
				// Submit is enabled when the submit check passes together with either terms
				// acceptance or the express check; otherwise it is disabled.
				if ((PurchaseActivity.isSubmitEnabled(activity)&& PurchaseActivity.isTermsAccepted(activity))|| ((PurchaseActivity.isExpressChecked(activity)&& PurchaseActivity.isSubmitEnabled(activity)))) {
					PurchaseActivity.getSubmitButton(activity).setEnabled(true);
				}else {
					PurchaseActivity.getSubmitButton(activity).setEnabled(false);
				}
				JSONArray array = response.getJSONArray("array");
				// Cards are appended to the activity's list; getString or getInt throws
				// JSONException on a missing field, which stops the loop and jumps to the catch.
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					Map<String, Object> bankCardItem = new HashMap<String, Object>();
					bankCardItem.put("bank_card_id",obj.getString("bank_card_id"));
					bankCardItem.put("bank_card_number",obj.getString("bank_card_number"));
					bankCardItem.put("bank_card_phone_number",obj.getString("bank_card_phone_number"));
					bankCardItem.put("no_agree", obj.getString("no_agree"));
					bankCardItem.put("bank_id",obj.getInt("bank_id"));
					bankCardItem.put("per_day_limit",obj.getInt("per_day_limit"));
					bankCardItem.put("per_purchase_limit",obj.getInt("per_purchase_limit"));
					PurchaseActivity.getBankCardList(activity).add(bankCardItem);
				}

				// where 0 means no bank card
				activity.pickState = PurchaseActivity.getBankCardList(activity).size();
				// With no cards, the selected-card layout is hidden, and the add-card layout shows
				// only if the terms are accepted.
				if (activity.pickState == 0) {

					if (PurchaseActivity.isTermsAccepted(activity)) {
						activity.selectedBankLayout.setVisibility(View.GONE);
						PurchaseActivity.getAddBankLayout(activity).setVisibility(View.VISIBLE);

					} else {
						activity.selectedBankLayout.setVisibility(View.GONE);
						PurchaseActivity.getAddBankLayout(activity).setVisibility(View.GONE);
					}
				}
				// bankId indexes both bankNames and bankLogoResIds, so it must lie inside both
				// arrays; for example, bank_id 3 picks bankNames[3] and bankLogoResIds[3].
				if (activity.pickState != 0) {
					Map<String, Object> bankCard = PurchaseActivity.getBankCardList(activity).get(PurchaseActivity.getBankIndex(activity));
					activity.bankId = Integer.parseInt(bankCard.get("bank_id").toString());

					String bankName = activity.bankNames[activity.bankId];

					activity.bankCardNumber = bankCard.get("bank_card_number").toString();
					activity.bankCardPhone = bankCard.get("bank_card_phone_number").toString();
					activity.noAgree = bankCard.get("no_agree").toString();
					activity.bankCardId = bankCard.get("bank_card_id").toString();

					if (PurchaseActivity.isTermsAccepted(activity)) {

						activity.selectedBankLayout.setVisibility(View.VISIBLE);
						PurchaseActivity.getAddBankLayout(activity).setVisibility(View.GONE);

					} else {
						activity.selectedBankLayout.setVisibility(View.GONE);
						PurchaseActivity.getAddBankLayout(activity).setVisibility(View.GONE);
					}

					activity.bankLogoImage.setImageResource(activity.bankLogoResIds[activity.bankId]);

					activity.bankNameText.setText(bankName + "("+ BankCardUtils.maskBankCardNumber(activity.bankCardNumber) + ")");

					// per_purchase_limit is both formatted for display and parsed into the
					// single-limit integer; the label then shows both formatted limits.
					PurchaseActivity.setPerDayLimit(activity, CommonUtil.getStrMoney(bankCard.get("per_day_limit").toString()));
					PurchaseActivity.setPerPurchaseLimit(activity, CommonUtil.getStrMoney(bankCard.get("per_purchase_limit").toString()));
					PurchaseActivity.setSingleLimit(activity, Integer.parseInt(bankCard.get("per_purchase_limit").toString()));
					PurchaseActivity.getLimitText(activity).setText("单笔限额" + PurchaseActivity.getPerPurchaseLimit(activity) + "，单日限额"+ PurchaseActivity.getPerDayLimit(activity));

					// BOUND_LIST_INIT records that a card was loaded; an empty list records
					// NO_BOUND instead.
					activity.bankPickerState = BoundType.BOUND_LIST_INIT;
				} else {
					activity.bankPickerState = BoundType.NO_BOUND;
				}

			} else {
				// Any status other than 10000 only logs the reply and shows the busy toast,
				// leaving the card list and layouts unchanged.
				PurchaseActivity.getLogger(activity).e("服务器出现错误，请稍后重试:" + response.toString());
				CommonUtil.getToast("服务繁忙，请稍后再试", PurchaseActivity.getActivity(activity));
			}
		} catch (JSONException e) {
			// Cards added before a JSON failure stay in the list; the same log and toast follow.
			e.printStackTrace();
			PurchaseActivity.getLogger(activity).e("服务器出现错误，请稍后重试:" + response.toString());
			CommonUtil.getToast("服务繁忙，请稍后再试", PurchaseActivity.getActivity(activity));
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		// On a network failure the loader is dismissed and the network-failure string resource is
		// shown.
		PurchaseActivity.getLoadingDialog(activity).dismiss();
		CommonUtil.getToast(PurchaseActivity.getActivity(activity).getString(R.string.purchase_process_network_fail),PurchaseActivity.getActivity(activity));
	}
	
	

}
