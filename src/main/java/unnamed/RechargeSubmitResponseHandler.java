/*
 * Handles the JSON reply to a recharge submission. A positive status_code opens
 * SinaRechargeSuccessActivity with the deposit code given at construction, the displayed bank text
 * and the entered amount, then finishes the recharge screen. Any other code shows the server's
 * ret_msg. Both success and transport failure re-enable the submit button and close the loading
 * dialog first.
 */
package unnamed;

import com.ixvovan.market.R;

import android.content.Intent;

import com.ixvovan.market.activitys.RechargeMoneyActivity;
import com.ixvovan.market.activitys.SinaRechargeSuccessActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeSubmitResponseHandler extends JsonHttpResponseHandler{

	final RechargeMoneyActivity activity;
	final String depositCode;
	
	public RechargeSubmitResponseHandler(RechargeMoneyActivity activity, String depositCode){
		this.activity = activity;
		this.depositCode = depositCode;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		System.out.println("提交"+response.toString());
		RechargeMoneyActivity.getSubmitButton(activity).setEnabled(true);
		RechargeMoneyActivity.getLoadingDialog(activity).dismiss();
		try {
			if (response.getInt("status_code") > 0) {
				Intent i = new Intent(RechargeMoneyActivity.getSelf(activity), SinaRechargeSuccessActivity.class);
				i.putExtra("gosuccess","RechargeMoneyActivity");//用来判定充值页面跳转到成功页面
				i.putExtra("deposit_code",depositCode);
				// The bank text is copied from the view, so it includes the masked card number
				// that BankCardInfoResponseHandler put there.
				i.putExtra("bankName",RechargeMoneyActivity.getBankNameView(activity).getText().toString());
				i.putExtra("money", RechargeMoneyActivity.getAmountEdit(activity).getText().toString());
				activity.startActivity(i);
				// Finishing removes the recharge screen, so going back from the success screen
				// does not return to it.
				activity.finish();
			}else {
				CommonUtil.getToast(response.getString("ret_msg"), RechargeMoneyActivity.getSelf(activity));
			}
		} catch (JSONException e) {
			// A missing status_code or ret_msg lands here and shows a busy-server toast.
			e.printStackTrace();
			CommonUtil.getToast("服务器繁忙，请稍后再试", RechargeMoneyActivity.getSelf(activity));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject response) {
		RechargeMoneyActivity.getSubmitButton(activity).setEnabled(true);
		RechargeMoneyActivity.getLoadingDialog(activity).dismiss();
		CommonUtil.getToast(RechargeMoneyActivity.getSelf(activity).getString(R.string.hint_network_not_connected), RechargeMoneyActivity.getSelf(activity));
	}

}
