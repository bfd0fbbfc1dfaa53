/*
 * Handles a JSON reply for EnchashmentActivity. Every path first dismisses the loading dialog. On
 * a positive status_code, prompt_msg is stored in the activity's remark field, and the mode given
 * at construction then picks what follows. A non-positive code shows status_msg in the alert
 * dialog, a parse error toasts a server-error text, and a transport failure toasts the network
 * hint.
 */
package unnamed;

import com.ixvovan.market.R;

import android.content.Intent;

import com.ixvovan.market.activitys.EnchashmentActivity;
import com.ixvovan.market.activitys.OpeningBankActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class EnchashmentBankCheckHandler extends JsonHttpResponseHandler {
	/**
	 * Only 0 is treated specially, and any other value takes the OpeningBankActivity path.
	 */
	final int mode;
	final EnchashmentActivity activity;
	public EnchashmentBankCheckHandler(EnchashmentActivity e, int a) {
		activity = e;
		mode = a;
	}
		
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response){
		EnchashmentActivity.getLoadingDialog(activity).dismiss();
		try{
			if(response.getInt("status_code") > 0){
				// remark is written before the branch, so the activity keeps the prompt text
				// whichever mode runs.
				activity.remark = response.getString("prompt_msg");
				// mode 0 shows the prompt, otherwise the bank details are completed first
				if(mode == 0){
					EnchashmentActivity.getConfirmMessageView(activity).setText(activity.remark);
					EnchashmentActivity.getConfirmDialog(activity).show();
				}else{
					// The extras carry remark, the bank JSON, the total-label text under the key
					// dnchashment, the raw amount text as principal and both withdrawal counters,
					// and other names the caller.
					Intent intent = new Intent(EnchashmentActivity.getContext(activity), OpeningBankActivity.class);
					intent.putExtra("enchashmenMsg", activity.remark);
					intent.putExtra("jsonObject", EnchashmentActivity.getBankJson(activity).toString());
					intent.putExtra("dnchashment", EnchashmentActivity.getTotalAmountView(activity).getText().toString());
					intent.putExtra("principal", EnchashmentActivity.getAmountInput(activity).getText().toString());
					intent.putExtra("withdrawalTimes", activity.withdrawalTimes);
					intent.putExtra("withdrawalAllTimes", activity.withdrawalAllTimes);
					intent.putExtra("other", "EnchashmentActivity");
					activity.startActivity(intent);
					// Finishing removes EnchashmentActivity from the back stack, so going back
					// from OpeningBankActivity does not return here.
					activity.finish();
				}
			}else{
				EnchashmentActivity.getAlertMessageView(activity).setText(response.getString("status_msg"));
				EnchashmentActivity.getAlertDialog(activity).show();
			}
		}catch (JSONException e){
			e.printStackTrace();
			CommonUtil.getToast("喵~服务器开小差了,稍后请重试", EnchashmentActivity.getContext(activity));
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse){
		EnchashmentActivity.getLoadingDialog(activity).dismiss();
		CommonUtil.getToast(activity.getString(R.string.hint_network_not_connected), EnchashmentActivity.getContext(activity));
	}
}
