/*
 * Handles the reply to a pay request. It re-enables the purchase button and logs an analytics
 * event first, then branches on head_status_code. Non-negative replies are routed by pay_channel:
 * "L2" goes to the activity's order handler and "PE" to a plugin payment activity. A value of
 * -5011 shows the tip dialog and sets autoSelect, and any other value toasts ret_msg. The "PE"
 * result comes back by broadcast, so a receiver is set up before the plugin starts.
 */
package unnamed;

import android.content.Intent;

import com.ixvovan.market.activitys.PurchaseDeActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PayRequestResponseHandler extends JsonHttpResponseHandler {
    final PurchaseDeActivity activity;

    public PayRequestResponseHandler(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // Re-enabled on every reply, before parsing, so the user can submit again after any
        // outcome.
        PurchaseDeActivity.getPurchaseButton(this.activity).setEnabled(true);
        MobclickAgent.onEvent(this.activity, "buyPageSubmit");
        PurchaseDeActivity.getLoadingDialog(this.activity).dismiss();
        try {
            int head_status_code = response.getInt("head_status_code");
            if (head_status_code >= 0) {
                String pay_channel = response.getString("pay_channel");
                String body = response.getString("body");
                // Any other pay_channel does nothing beyond the cleanup already done.
                if ("L2".equals(pay_channel)) {
                    PurchaseDeActivity.handleOrderResponse(this.activity, body);
                } else if ("PE".equals(pay_channel)) {
                    // The null check means the receiver is created and registered only on the
                    // first "PE" payment, not once per attempt.
                    if (PurchaseDeActivity.getFinishReceiver(this.activity) == null) {
                        PurchaseDeActivity.initBankReceiver(this.activity);
                        PurchaseDeActivity.registerBankReceiver(this.activity);
                    }
                    // body is itself JSON text. Its MerchOrderId is saved as the order number
                    // before launch, and the plugin gets the raw body plus the broadcast action
                    // that PayResultReceiver3 listens for.
                    JSONObject reqObj = new JSONObject(body);
                    PurchaseDeActivity.setOrderNo(this.activity, reqObj.getString("MerchOrderId"));
                    Intent intent = new Intent(this.activity, BrinetecPluginLoadingActivity.class);
                    intent.putExtra("upPay.Req", body);
                    intent.putExtra("Broadcast", AppConfig.broadcastAction);
                    intent.putExtra("Environment", AppConfig.channelCode);
                    this.activity.startActivity(intent);
                }
            } else if (head_status_code == -5011) {
                // autoSelect is set before the dialog shows, so whatever reads the flag after the
                // dialog sees it already true.
                this.activity.autoSelect = true;
                PurchaseDeActivity.getTipText(this.activity).setText(response.getString("ret_msg"));
                PurchaseDeActivity.getTipDialog(this.activity).show();
            } else {
                PurchaseDeActivity.getLoadingDialog(this.activity).dismiss();
                CommonUtil.getToast(response.getString("ret_msg"), PurchaseDeActivity.getContext(this.activity));
            }
        } catch (JSONException e) {
            // A missing key anywhere, including inside body, ends here with a log line and a
            // toast.
            e.printStackTrace();
            PurchaseDeActivity.getLogger(this.activity).e("服务器出现错误，请稍后重试:" + response.toString());
            CommonUtil.getToast("服务器繁忙，请稍后再试", PurchaseDeActivity.getContext(this.activity));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Failure also re-enables the button, so it never stays disabled after a lost request.
        PurchaseDeActivity.getLoadingDialog(this.activity).dismiss();
        PurchaseDeActivity.getPurchaseButton(this.activity).setEnabled(true);
        CommonUtil.getToast("系统繁忙，连接超时", PurchaseDeActivity.getContext(this.activity));
    }
}
