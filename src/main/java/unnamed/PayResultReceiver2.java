/*
 * Receives the payment result broadcast for PurchaseActivity. It ignores actions other than
 * AppConfig.broadcastAction, parses the "upPay.Rsp" extra as JSON and reads respCode. On "0000" it
 * starts the success screen with the raw result and the activity's card, product and identity
 * fields, then finishes the activity. On "W101" it asks the activity to cancel the order; any
 * other code does nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixvovan.market.activitys.PurchaseActivity;
import com.ixvovan.market.activitys.PurchaseSuccessActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResultReceiver2 extends BroadcastReceiver {

	private final PurchaseActivity activity;

	public PayResultReceiver2(PurchaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The action is checked before the extras are read, so an unrelated broadcast only logs
		// and returns.
		if (!AppConfig.broadcastAction.equals(action)) {
			Log.e("test", "接收到广播，但与注册的名称不一致[" + action + "]");
			return;
		}

		Bundle bundle = intent.getExtras();
		String result = bundle.getString("upPay.Rsp");

		// 解析result

		String resCode = "";
		try {
			JSONObject resultJson = new JSONObject(result);
			resCode = resultJson.getString("respCode");

			if ("0000".equals(resCode)) {
				// start success
				
				Intent intent4 = new Intent(PurchaseActivity.getActivity(activity), PurchaseSuccessActivity.class);
				intent4.putExtra("result", result);
				intent4.putExtra("gosuccess", "purchaseActivty");
				intent4.putExtra("bankCardNumber", activity.bankCardNumber);
				intent4.putExtra("bankCardPhoneNumber", activity.bankCardPhone);
				intent4.putExtra("bankId", activity.bankId);
				intent4.putExtra("userIdCard", activity.idCard);
				intent4.putExtra("productName", activity.productName);
				intent4.putExtra("productId", activity.productId);
				intent4.putExtra("authenticName", activity.authenticName);
				intent4.putExtra("bankCardId", activity.bankCardId);
				intent4.putExtra("isBankCardPicker", 2);

				// The success screen is started before finish, so this activity closes only once
				// the next one is launched.
				activity.startActivity(intent4);
				activity.finish();
			} else {
				if ("W101".equals(resCode)) {
					activity.peCancelOrder();
				}
			}
		} catch (JSONException e) {
			// A result that cannot be parsed, or lacks respCode, is only printed; the screen does
			// not change.
			e.printStackTrace();
		}

	}

}
