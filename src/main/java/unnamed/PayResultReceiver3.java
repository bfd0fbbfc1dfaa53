/*
 * Receives the payment plugin's result broadcast. Only AppConfig.broadcastAction is processed, and
 * its upPay.Rsp extra is parsed for respCode. "0000" opens the success screen with the card,
 * identity and product details held by the activity, then closes the purchase screen. "W101" calls
 * peCancelOrder, and any other code is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixvovan.market.activitys.PurchaseDeActivity;
import com.ixvovan.market.activitys.PurchaseSuccessActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResultReceiver3 extends BroadcastReceiver {
    final PurchaseDeActivity activity;

    public PayResultReceiver3(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (AppConfig.broadcastAction.equals(action)) {
            // rsp must be JSON text; a parse failure only prints the stack trace and leaves the
            // screen open.
            String rsp = intent.getExtras().getString("upPay.Rsp");
            try {
                String respCode = new JSONObject(rsp).getString("respCode");
                if ("0000".equals(respCode)) {
                    Intent finishIntent = new Intent(PurchaseDeActivity.getContext(this.activity), PurchaseSuccessActivity.class);
                    // The raw response string passes through unchanged, and isBankCardPicker is
                    // always sent as 2.
                    finishIntent.putExtra("result", rsp);
                    finishIntent.putExtra("gosuccess", "purchaseActivty");
                    finishIntent.putExtra("bankCardNumber", this.activity.bankCardNumber);
                    finishIntent.putExtra("bankCardPhoneNumber", this.activity.bankCardPhone);
                    finishIntent.putExtra("bankId", this.activity.bankId);
                    finishIntent.putExtra("userIdCard", this.activity.idCard);
                    finishIntent.putExtra("productName", this.activity.productName);
                    finishIntent.putExtra("productId", this.activity.productId);
                    finishIntent.putExtra("authenticName", this.activity.authenticName);
                    finishIntent.putExtra("bankCardId", this.activity.bankCardId);
                    finishIntent.putExtra("isBankCardPicker", 2);
                    this.activity.startActivity(finishIntent);
                    // Finished after the success screen starts, so going back does not return to
                    // the purchase form.
                    this.activity.finish();
                } else if ("W101".equals(respCode)) {
                    this.activity.peCancelOrder();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A mismatched action is only logged.
            Log.e("test", "接收到广播，但与注册的名称不一致[" + action + "]");
        }
    }
}
