/*
 * Handles the server's JSON reply to a request made from the bank-card screen. It always
 * re-enables submit and closes the loading dialog before parsing. A non-negative head_status_code
 * is routed by pay_channel. L2 hands the body string to invokeOrderResponse. PE prepares the
 * pay-result receiver, stores the order id and launches the payment plugin activity with the raw
 * body. Negative codes and parse errors end in a toast, and a transport failure shows the
 * no-network hint.
 */
package unnamed;

import com.ixvovan.market.R;

import android.content.Intent;

import com.ixvovan.market.activitys.BankCardBoundActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAnotherBankResponseHandler extends JsonHttpResponseHandler {
    final BankCardBoundActivity bankCardActivity;

    public AddAnotherBankResponseHandler(BankCardBoundActivity bankCardActivity) {
        this.bankCardActivity = bankCardActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        BankCardBoundActivity.getSubmitButton(bankCardActivity).setEnabled(true);
        MobclickAgent.onEvent(bankCardActivity, "addAnotherBank");
        // selectedIndex 2 makes PayResultReceiver tag the success screen with purchaseActivty and
        // call peCancelOrder on W101.
        bankCardActivity.selectedIndex = 2;
        bankCardActivity.loadingDialog.dismiss();
        try {
            int statusCode2 = response.getInt("head_status_code");
            if (statusCode2 >= 0) {
                String payChannel = response.getString("pay_channel");
                String strOrderResponse = response.getString("body");
                if ("L2".equals(payChannel)) {
                    BankCardBoundActivity.invokeOrderResponse(bankCardActivity, strOrderResponse);
                } else if ("PE".equals(payChannel)) {
                    // The null check means the receiver is only built and registered when none
                    // exists yet.
                    if (BankCardBoundActivity.getBankReceiver(bankCardActivity) == null) {
                        BankCardBoundActivity.invokeCreateReceiver(bankCardActivity);
                        BankCardBoundActivity.invokeRegisterReceiver(bankCardActivity);
                    }
                    JSONObject obj = new JSONObject(strOrderResponse);
                    String orderId = obj.getString("MerchOrderId");
                    BankCardBoundActivity.setOrderId(bankCardActivity, orderId);
                    Intent intent = new Intent(bankCardActivity, BrinetecPluginLoadingActivity.class);
                    // The plugin gets the untouched body plus the broadcast action to answer on,
                    // which PayResultReceiver matches before reading upPay.Rsp.
                    intent.putExtra("upPay.Req", strOrderResponse);
                    intent.putExtra("Broadcast", AppConfig.broadcastAction);
                    intent.putExtra("Environment", AppConfig.channelCode);
                    bankCardActivity.startActivity(intent);
                }
            } else {
                bankCardActivity.loadingDialog.dismiss();
                CommonUtil.getToast(response.getString("ret_msg"), bankCardActivity.activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            BankCardBoundActivity.getLogger(bankCardActivity).e("服务器出现错误，请稍后重试:" + response.toString());
            CommonUtil.getToast("服务器出现错误，请稍后重试", bankCardActivity.activity);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        bankCardActivity.loadingDialog.dismiss();
        BankCardBoundActivity.getSubmitButton(bankCardActivity).setEnabled(true);
        CommonUtil.getToast(bankCardActivity.activity.getString(R.string.hint_network_not_connected), bankCardActivity.activity);
    }
}
