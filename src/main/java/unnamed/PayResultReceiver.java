/*
 * Receives the payment plugin's result broadcast for the bank-card screen and acts on its
 * respCode. Only intents whose action equals AppConfig.broadcastAction, the value the response
 * handlers pass to the plugin, are read; others are logged. Code 0000 opens the success activity
 * with card, user and product data and finishes the bank-card screen. W101 either cancels the
 * order or reports a cancelled binding, depending on selectedIndex. Other codes do nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixvovan.market.activitys.BankCardBoundActivity;
import com.ixvovan.market.activitys.PurchaseSuccessActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResultReceiver extends BroadcastReceiver {
    final BankCardBoundActivity bankCardActivity;

    public PayResultReceiver(BankCardBoundActivity bankCardActivity) {
        this.bankCardActivity = bankCardActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
		/*
		 * 收到广播后，核对动作是否一致
		 */
        String action = intent.getAction();
        if (AppConfig.broadcastAction.equals(action)) {
            Bundle bundle = intent.getExtras();
			/*
			 * 获取支付结果
			 */
            String result = bundle.getString("upPay.Rsp");
            try {
                JSONObject jsonObject = new JSONObject(result);
                String respCode = jsonObject.getString("respCode");
                if ("0000".equals(respCode)) {
                    // Card number and phone are read again from the inputs, so the success screen
                    // gets the values shown now rather than those stored at submit.
                    bankCardActivity.bankCardNumber = CommonUtil.getString(BankCardBoundActivity.getCardNumberInput(bankCardActivity));
                    bankCardActivity.bankCardPhone = CommonUtil.getString(BankCardBoundActivity.getPhoneInput(bankCardActivity));
                    Intent intent1 = new Intent(bankCardActivity.activity, PurchaseSuccessActivity.class);
                    intent1.putExtra("result", result);
                    // selectedIndex is set by the handler that launched the plugin: 1 adds
                    // GoSuccess, 2 adds purchaseActivty, and any other value adds no gosuccess
                    // extra.
                    if (bankCardActivity.selectedIndex == 1) {
                        intent1.putExtra("gosuccess", "GoSuccess");
                    } else if (bankCardActivity.selectedIndex == 2) {
                        intent1.putExtra("gosuccess", "purchaseActivty");
                    }
                    intent1.putExtra("bankCardNumber", bankCardActivity.bankCardNumber);
                    intent1.putExtra("bankCardPhoneNumber", bankCardActivity.bankCardPhone);
                    intent1.putExtra("bankId", BankCardBoundActivity.getBankId(bankCardActivity));
                    intent1.putExtra("userIdCard", bankCardActivity.userIdCard);
                    intent1.putExtra("productName", bankCardActivity.productName);
                    intent1.putExtra("productId", bankCardActivity.productId);
                    intent1.putExtra("bankCardId", BankCardBoundActivity.getBankCardId(bankCardActivity));
                    intent1.putExtra("authenticName", bankCardActivity.authenticName);
                    intent1.putExtra("isBankCardPicker", bankCardActivity.selectedIndex);
                    bankCardActivity.startActivity(intent1);
                    // Finishing here closes the bank-card screen behind the success screen.
                    bankCardActivity.finish();
                } else if ("W101".equals(respCode)) {
                    if (bankCardActivity.selectedIndex == 2) {
                        bankCardActivity.peCancelOrder();
                    } else {
                        BankCardBoundActivity.getErrorMessageView(bankCardActivity).setText("已取消绑定");
                        BankCardBoundActivity.getErrorDialog(bankCardActivity).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("test", "接收到广播，但与注册的名称不一致[" + action + "]");
        }
    }
}
