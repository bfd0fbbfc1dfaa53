/*
 * Handles the server reply to a recharge submitted from a RechargeMoneyFragemet. Both callbacks
 * first close the loading dialog and re-enable the submit button so the user can try again. A
 * positive status_code cancels the fragment's pending message 0, broadcasts a balance update with
 * finish set to 1, and opens the success screen with the card number. Any other code shows the
 * server's ret_msg as a toast. A missing key or other exception, and every HTTP failure, ends in a
 * toast.
 */
package unnamed;

import android.content.Intent;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.SinaBankSuccessActivity;
import com.ixvovan.market.fragments.RechargeMoneyFragemet;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class RechargeResponseHandler extends JsonHttpResponseHandler{
	final RechargeMoneyFragemet target;
	public RechargeResponseHandler(RechargeMoneyFragemet target){
		this.target = target;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		RechargeMoneyFragemet.getLoadingDialog(target).dismiss();
		RechargeMoneyFragemet.getSubmitButton(target).setEnabled(true);
		try{
			if(response.getInt("status_code")>0){
				// Message 0 is removed from the fragment's handler so it cannot run after a
				// successful recharge.
				RechargeMoneyFragemet.getHandler(target).removeMessages(0);
				Intent intent=new Intent("com.jucatcat.market.balance");
				intent.putExtra("finish", 1);
				RechargeMoneyFragemet.getHostActivityRef(target).sendBroadcast(intent);
				Intent intent1=new Intent(RechargeMoneyFragemet.getHostActivityRef(target), SinaBankSuccessActivity.class);
				intent1.putExtra("bankNumber", RechargeMoneyFragemet.getCardNumber(target));
				target.startActivity(intent1);

			}else{
				CommonUtil.getToast(response.getString("ret_msg"),RechargeMoneyFragemet.getHostActivityRef(target));
			}
		}catch(Exception e){
			e.printStackTrace();
			CommonUtil.getToast("服务器繁忙，请稍后再试", RechargeMoneyFragemet.getHostActivityRef(target));
		}
	
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		RechargeMoneyFragemet.getSubmitButton(target).setEnabled(true);
		RechargeMoneyFragemet.getLoadingDialog(target).dismiss();
		CommonUtil.getToast(RechargeMoneyFragemet.getHostActivityRef(target).getString(R.string.http_json_exception), RechargeMoneyFragemet.getHostActivityRef(target));
	
	}

}
