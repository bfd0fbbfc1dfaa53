/*
 * Handles the purchase-submit reply for PurchaseActivity. It re-enables submit, logs an analytics
 * event and dismisses the loader. A non-negative head_status_code saves the order number, amount
 * and product id, then routes by pay_channel: "L2" hands the body to the activity, and "PE" starts
 * the payment plugin. A status of -5011 shows ret_msg in the message dialog; any other negative
 * status shows it as a toast.
 */
package unnamed;

import android.content.Intent;

import com.ixvovan.market.activitys.PurchaseActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseSubmitHandler extends JsonHttpResponseHandler {

	private final PurchaseActivity activity;

	public PurchaseSubmitHandler(PurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

		PurchaseActivity.getSubmitButton(activity).setEnabled(true);

		MobclickAgent.onEvent(activity, "buyPageSubmit");
		PurchaseActivity.getLoadingDialog(activity).dismiss();
		try {
			int pHeadState = response.getInt("head_status_code");
			if (pHeadState >= 0) {
				String pPayChannel = response.getString("pay_channel");
				String pBody = response.getString("body");
				// The body is a JSON string nested inside the reply and is parsed here to read
				// no_order; a body that cannot be parsed throws and leads to the busy toast.
				JSONObject jsonObject = new JSONObject(pBody);
				LogUtils.i("xiao","银行卡 purchase_id"
						+ jsonObject.optString("no_order") + " amountStr:"
						+ activity.amount + " productId:"+ activity.productId);
				// Saved for every non-negative status before the channel check, including channels
				// other than L2 and PE, which then do nothing more.
				PrefsUtils.putString(activity, "purchase_id",jsonObject.optString("no_order"));
				PrefsUtils.putString(activity, "amount", activity.amount);
				PrefsUtils.putString(activity, "product_id", activity.productId);

				if ("L2".equals(pPayChannel)) {
					PurchaseActivity.handlePurchaseResult(activity, pBody);
				} else if ("PE".equals(pPayChannel)) {
					// The receiver is created and registered only while none exists, so repeated
					// PE submissions reuse it instead of registering it again.
					if (PurchaseActivity.getPurchaseReceiver(activity) == null) {
						PurchaseActivity.createPurchaseReceiver(activity);
						PurchaseActivity.registerPurchaseReceiver(activity);
					}
					JSONObject pJsonObject = new JSONObject(pBody);
					PurchaseActivity.setOrderNo(activity, pJsonObject.getString("MerchOrderId"));
					Intent intent = new Intent(activity,BrinetecPluginLoadingActivity.class);
					intent.putExtra("upPay.Req", pBody);
					// PayResultReceiver2 accepts only AppConfig.broadcastAction, the same value
					// passed here as Broadcast.
					intent.putExtra("Broadcast",AppConfig.broadcastAction);
					intent.putExtra("Environment",AppConfig.channelCode);
					activity.startActivity(intent);
				}
			} else if (pHeadState == -5011) {
				activity.submitting = true;
				PurchaseActivity.getMessageText(activity).setText(response.getString("ret_msg"));
				PurchaseActivity.getMessageDialog(activity).show();
			} else {
				PurchaseActivity.getLoadingDialog(activity).dismiss();
				CommonUtil.getToast(response.getString("ret_msg"),PurchaseActivity.getActivity(activity));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			PurchaseActivity.getLogger(activity).e("服务器出现错误，请稍后重试:"+ response.toString());
			CommonUtil.getToast("服务器繁忙，请稍后再试",PurchaseActivity.getActivity(activity));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		// Failure dismisses the loader and restores the button so the purchase can be submitted
		// again.
		PurchaseActivity.getLoadingDialog(activity).dismiss();
		PurchaseActivity.getSubmitButton(activity).setEnabled(true);
		CommonUtil.getToast("系统繁忙，连接超时",PurchaseActivity.getActivity(activity));
	}

}
