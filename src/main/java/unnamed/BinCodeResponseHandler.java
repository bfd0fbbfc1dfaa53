/*
 * Handles the JSON reply to a card-binding request from the bank-card screen. Before parsing, it
 * re-enables submit, closes the loading dialog, sets selectedIndex to 1 and logs an analytics
 * event. Only head_status_code 4 goes on, routed by pay_channel. L2 hands the body to
 * getBindResponseHandler. PE prepares the pay-result receiver if needed, stores the bank card id
 * and order id, and launches the payment plugin. Any other code shows the body's RetMsg in the
 * error dialog.
 */
package unnamed;

import com.ixvovan.market.R;

import android.content.Intent;
import android.util.Log;

import com.ixvovan.market.activitys.BankCardBoundActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BinCodeResponseHandler extends JsonHttpResponseHandler {
    final BankCardBoundActivity bankCardActivity;

    public BinCodeResponseHandler(BankCardBoundActivity bankCardActivity) {
        this.bankCardActivity = bankCardActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        BankCardBoundActivity.getSubmitButton(bankCardActivity).setEnabled(true);
        bankCardActivity.loadingDialog.dismiss();
        Log.d("BINCode:", response.toString());
        // selectedIndex 1 makes PayResultReceiver tag the success screen with GoSuccess and report
        // a cancelled binding on W101.
        bankCardActivity.selectedIndex = 1;
        MobclickAgent.onEvent(bankCardActivity, "addAnotherBank");
        try {
            int code = response.getInt("head_status_code");
            String strResponse = response.optString("body");
            // The body is parsed before the code is checked. A missing or non-JSON body therefore
            // ends in the catch block even when the code is 4, since optString yields an empty
            // string.
            JSONObject objResponse = new JSONObject(strResponse);
            if (code == 4) {
                String payChannel = response.getString("pay_channel");
                if ("L2".equals(payChannel)) {
                    bankCardActivity.getBindResponseHandler(strResponse);
                } else if ("PE".equals(payChannel)) {
                    if (BankCardBoundActivity.getBankReceiver(bankCardActivity) == null) {
                        BankCardBoundActivity.invokeCreateReceiver(bankCardActivity);
                        BankCardBoundActivity.invokeRegisterReceiver(bankCardActivity);
                    }
                    // bank_card_id is read from the outer response, while MerchOrderId comes from
                    // the parsed body.
                    BankCardBoundActivity.setBankCardId(bankCardActivity, response.getString("bank_card_id"));
                    String orderId = objResponse.getString("MerchOrderId");
                    BankCardBoundActivity.setOrderId(bankCardActivity, orderId);
                    Intent intent = new Intent(bankCardActivity, BrinetecPluginLoadingActivity.class);
                    intent.putExtra("upPay.Req", strResponse);
                    intent.putExtra("Broadcast", AppConfig.broadcastAction);
                    intent.putExtra("Environment", AppConfig.channelCode);
                    bankCardActivity.startActivity(intent);
                }
            } else {
                String retMessage = objResponse.getString("RetMsg");
                BankCardBoundActivity.getErrorMessageView(bankCardActivity).setText(retMessage);
                // Any exception from showing the dialog is only logged, together with the status
                // code and message.
                try {
                    BankCardBoundActivity.getErrorDialog(bankCardActivity).show();
                } catch (Exception e) {
                    BankCardBoundActivity.getLogger(bankCardActivity).e("onSuccess, alertDialog.show fail! statusCode：" + statusCode + ", retMessage:" + retMessage);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Reached for missing fields or an unparsable body; here the error text goes into the
            // dialog instead of a toast.
            bankCardActivity.loadingDialog.dismiss();
            BankCardBoundActivity.getErrorMessageView(bankCardActivity).setText("服务器出现错误，请稍后重试");
            BankCardBoundActivity.getErrorDialog(bankCardActivity).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        bankCardActivity.loadingDialog.dismiss();
        BankCardBoundActivity.getSubmitButton(bankCardActivity).setEnabled(true);
        CommonUtil.getToast(bankCardActivity.activity.getString(R.string.hint_network_not_connected), bankCardActivity.activity);
    }
}
