/*
 * Handles the JSON reply for OpeningBankActivity and branches on the action string it was built
 * with. A positive status_code with action get_content stores value in activity.extraText and
 * moves the user from the payment dialog to the withdraw dialog showing ret_msg. A positive code
 * with any other action opens EnchashmentSuccess and finishes the activity. A zero or negative
 * code clears the amount box and toasts ret_msg, and a network failure toasts the connection-error
 * string; both callbacks dismiss the loading dialog first.
 */
package unnamed;

import com.ixvovan.market.R;

import android.content.Intent;

import com.ixvovan.market.activitys.EnchashmentSuccess;
import com.ixvovan.market.activitys.OpeningBankActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class DepositResponseHandler extends JsonHttpResponseHandler{
	final OpeningBankActivity activity;
	final String action;
	final String value;
	public DepositResponseHandler(OpeningBankActivity activity,String action,String value){this.activity = activity;this.action=action;this.value=value;}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		OpeningBankActivity.getLoadingDialog(activity).dismiss();
		System.out.println("---------"+response.toString());
		try {
			// Any value above zero counts as success, e.g. 1 or 200; 0 and negative codes fall to
			// the else branch.
			if(response.getInt("status_code")>0){               
				if("get_content".equals(action)){
                    // This is the field ConfirmWithdrawListener sends back with do_withdraw in the
                    // second step.
                    activity.extraText = value;
                    OpeningBankActivity.getAmountEdit(activity).setText("");
                    OpeningBankActivity.getPaymentDialog(activity).dismiss();
                    OpeningBankActivity.getWithdrawText(activity).setText(response.getString("ret_msg"));
                    OpeningBankActivity.getWithdrawDialog(activity).show();
                }else{
                    Intent intent = new Intent(OpeningBankActivity.getActivity(activity), EnchashmentSuccess.class);
                    intent.putExtra("Activity", "WithdrawDepositActivity");
                    intent.putExtra("message", "提现成功");
                    intent.putExtra("money", activity.getIntent().getStringExtra("Money"));
                    // The bank name and bank_number extras are joined with two spaces into a
                    // single bankName extra.
                    intent.putExtra("bankName",activity.getIntent().getStringExtra("bankName")+"  "+activity.getIntent().getStringExtra("bank_number"));
                    intent.putExtra("result_message", response.getString("ret_msg"));
                    activity.startActivity(intent);
                    activity.finish();
                }
			}else{
            	OpeningBankActivity.getAmountEdit(activity).setText("");
                CommonUtil.getToast(response.getString("ret_msg"), OpeningBankActivity.getActivity(activity));
            }
		} catch (JSONException e) {
			// A reply that lacks status_code or ret_msg ends here with a generic failure toast.
			e.printStackTrace();
			CommonUtil.getToast("提现失败，请稍后再试", OpeningBankActivity.getActivity(activity));
		}
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable e,
			JSONObject response) {
		OpeningBankActivity.getLoadingDialog(activity).dismiss();
		CommonUtil.getToast(activity.getString(R.string.connet_error), OpeningBankActivity.getActivity(activity));
	}
	
}
