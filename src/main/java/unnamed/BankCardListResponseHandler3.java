/*
 * Handles the bank card list reply for the purchase screen. It stores the user's id number and
 * name from the reply, appends the reply's "array" entries to the activity's card list, and copies
 * the card at the selected index into the activity's bank fields. It then shows or hides the
 * selected-card layout and the card-chooser layout, depending on whether any card exists and on
 * the coupon checkbox. It ends by setting pickerMode to BOUND_LIST_INIT or NO_BOUND, for other
 * code to read.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.PurchaseDeActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardListResponseHandler3 extends JsonHttpResponseHandler {
    final PurchaseDeActivity activity;

    public BankCardListResponseHandler3(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        PurchaseDeActivity.getLogger(this.activity).v("onSuccess:" + statusCode);
        PurchaseDeActivity.getLoadingDialog(this.activity).dismiss();
        try {
            // optInt and optString do not throw on missing keys, so the identity fields are read
            // and saved on every reply, including error replies.
            int status_code = response.optInt("status_code");
            this.activity.idCard = response.optString("id_card");
            this.activity.authenticName = response.optString("user_name");
            // Saved before the status check, so it happens even when status_code is not 10000.
            PurchaseDeActivity.saveUserIdentity(this.activity, this.activity.idCard, this.activity.authenticName);
            if (status_code == 10000) {
                // The purchase button is enabled only when purchase is enabled and either the
                // coupon or the balance checkbox is checked.
                if ((PurchaseDeActivity.isPurchaseEnabled(this.activity) && PurchaseDeActivity.isCouponChecked(this.activity)) || (PurchaseDeActivity.isBalanceChecked(this.activity) && PurchaseDeActivity.isPurchaseEnabled(this.activity))) {
                    PurchaseDeActivity.getPurchaseButton(this.activity).setEnabled(true);
                } else {
                    PurchaseDeActivity.getPurchaseButton(this.activity).setEnabled(false);
                }
                // getJSONArray, getString and getInt throw on a missing key. The catch then runs
                // after any earlier cards have already been appended.
                JSONArray jsonArray = response.getJSONArray("array");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject couponObject = jsonArray.getJSONObject(i);
                    // Each card becomes a map keyed by its JSON names; bank_id is stored as an
                    // Integer and the rest as strings.
                    Map<String, Object> map = new HashMap();
                    map.put("bank_card_id", couponObject.getString("bank_card_id"));
                    map.put("bank_card_number", couponObject.getString("bank_card_number"));
                    map.put("bank_card_phone_number", couponObject.getString("bank_card_phone_number"));
                    map.put("no_agree", couponObject.getString("no_agree"));
                    map.put("bank_id", Integer.valueOf(couponObject.getInt("bank_id")));
                    // Appended to the existing list; nothing here clears it first, so a repeated
                    // reply adds to the earlier entries.
                    PurchaseDeActivity.getBankCardList(this.activity).add(map);
                }
                // couponCount holds the number of bank cards here.
                this.activity.couponCount = PurchaseDeActivity.getBankCardList(this.activity).size();
                // With no card, the selected-card layout is always hidden, and the chooser appears
                // only when the coupon checkbox is checked.
                if (this.activity.couponCount == 0) {
                    if (PurchaseDeActivity.isCouponChecked(this.activity)) {
                        this.activity.selectedBankLayout.setVisibility(View.GONE);
                        PurchaseDeActivity.getBankSelectLayout(this.activity).setVisibility(View.VISIBLE);
                    } else {
                        this.activity.selectedBankLayout.setVisibility(View.GONE);
                        PurchaseDeActivity.getBankSelectLayout(this.activity).setVisibility(View.GONE);
                    }
                }
                if (this.activity.couponCount != 0) {
                    // The selected index must be below the list size (for example, index 0 with
                    // one card). get throws IndexOutOfBoundsException, which the JSONException
                    // catch does not handle.
                    Map<String, Object> bankData = (Map) PurchaseDeActivity.getBankCardList(this.activity).get(PurchaseDeActivity.getSelectedBankIndex(this.activity));
                    this.activity.bankId = Integer.parseInt(bankData.get("bank_id").toString());
                    // bankId indexes both bankNames and bankLogoResIds, so it must be below the
                    // length of each array.
                    String bankName = this.activity.bankNames[this.activity.bankId];
                    this.activity.bankCardNumber = bankData.get("bank_card_number").toString();
                    this.activity.bankCardPhone = bankData.get("bank_card_phone_number").toString();
                    this.activity.noAgree = bankData.get("no_agree").toString();
                    this.activity.bankCardId = bankData.get("bank_card_id").toString();
                    if (PurchaseDeActivity.isCouponChecked(this.activity)) {
                        this.activity.selectedBankLayout.setVisibility(View.VISIBLE);
                        PurchaseDeActivity.getBankSelectLayout(this.activity).setVisibility(View.GONE);
                    } else {
                        this.activity.selectedBankLayout.setVisibility(View.GONE);
                        PurchaseDeActivity.getBankSelectLayout(this.activity).setVisibility(View.GONE);
                    }
                    this.activity.bankLogo.setImageResource(this.activity.bankLogoResIds[this.activity.bankId]);
                    // The label is the bank name followed by the masked card number in
                    // parentheses.
                    this.activity.bankNameView.setText(bankName + "(" + BankCardUtils.maskBankCardNumber(this.activity.bankCardNumber) + ")");
                    this.activity.pickerMode = BoundListMode.BOUND_LIST_INIT;
                } else {
                    this.activity.pickerMode = BoundListMode.NO_BOUND;
                }
            } else {
                // A non-10000 status and a parse failure produce the same log line and toast.
                PurchaseDeActivity.getLogger(this.activity).e("服务器出现错误，请稍后重试:" + response.toString());
                CommonUtil.getToast("服务繁忙，请稍后再试", PurchaseDeActivity.getContext(this.activity));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            PurchaseDeActivity.getLogger(this.activity).e("服务器出现错误，请稍后重试:" + response.toString());
            CommonUtil.getToast("服务繁忙，请稍后再试", PurchaseDeActivity.getContext(this.activity));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // On failure the list and the bank fields are left untouched.
        PurchaseDeActivity.getLoadingDialog(this.activity).dismiss();
        CommonUtil.getToast(PurchaseDeActivity.getContext(this.activity).getString(R.string.server_busy), PurchaseDeActivity.getContext(this.activity));
    }
}
