/*
 * Handles balance-purchase replies for PurchaseActivity, with purchaseType choosing the path. On a
 * positive status_code with type "depositPurchase", it closes the payment dialog, saves the
 * purchase id, amount and product id, opens the success screen and finishes. Any other type stores
 * available_balance and shows it formatted. A status of -5011 shows ret_msg in the message dialog;
 * any other value clears the password field and shows ret_msg as a toast.
 */
package unnamed;

import android.content.Intent;

import com.ixvovan.market.activitys.PurchaseActivity;
import com.ixvovan.market.activitys.PurchaseSuccessActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SinaPurchaseHandler extends JsonHttpResponseHandler {

	private final PurchaseActivity activity;
	private final String purchaseType;

	public SinaPurchaseHandler(PurchaseActivity activity, String purchaseType) {
		this.activity = activity;
		this.purchaseType = purchaseType;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		PurchaseActivity.getSubmitButton(activity).setEnabled(true);
		LogUtils.i("xj", "onSuccess die sinaPurchase response:" + response);
		PurchaseActivity.getLoadingDialog(activity).dismiss();
		try {
			int status_code = response.getInt("status_code");
			if (status_code > 0) {
				if ("depositPurchase".equals(purchaseType)) {
					PurchaseActivity.getPaymentDialog(activity).dismiss();
					Intent intent4 = new Intent(PurchaseActivity.getActivity(activity), PurchaseSuccessActivity.class);
					intent4.putExtra("gosuccess", "GoL2Success");
					LogUtils.i("xiao", "余额 userId:"+ activity.userId + " purchase_id:"+ response.getString("purchase_id")+ " amount:" + activity.amount+ " product_Id:"+ activity.productId);
					// A missing purchase_id throws, here or in the log line above, so the
					// preferences, success screen and finish are skipped and the busy toast shows
					// instead.
					PrefsUtils.putString(activity, "purchase_id",response.getString("purchase_id"));
					PrefsUtils.putString(activity, "amount", activity.amount);
					PrefsUtils.putString(activity, "product_id", activity.productId);
					activity.startActivity(intent4);
					activity.finish();
				} else {
					// set user balance
					PurchaseActivity.setAvailableBalance(activity, response.getString("available_balance"));
					// The same balance string that was stored is formatted by
					// rate2KSeparatorPoint2 for the rule text.
					PurchaseActivity.getRuleText(activity).setText(NumberFormatUtil.rate2KSeparatorPoint2(response.getString("available_balance")));
				}
			} else if (response.getInt("status_code") == -5011) {
				activity.submitting = true;
				PurchaseActivity.getMessageText(activity).setText(response.getString("ret_msg"));
				PurchaseActivity.getMessageDialog(activity).show();
			} else {
				PurchaseActivity.getPasswordEdit(activity).setText("");
				CommonUtil.getToast(response.getString("ret_msg"),PurchaseActivity.getActivity(activity));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			CommonUtil.getToast("服务器繁忙，请稍后再试！", PurchaseActivity.getActivity(activity));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		// Failure re-enables submit and dismisses the loader but leaves the password field
		// untouched.
		PurchaseActivity.getSubmitButton(activity).setEnabled(true);
		PurchaseActivity.getLoadingDialog(activity).dismiss();
		CommonUtil.getToast("连接超时,请检查您的网络", PurchaseActivity.getActivity(activity));
	}

}
