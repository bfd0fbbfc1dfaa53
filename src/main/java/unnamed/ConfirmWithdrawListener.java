/*
 * Handles the confirm button of the withdraw dialog and picks a request from the extras of the
 * intent that started OpeningBankActivity. When the WithdrawDepositActivity extra matches, it
 * sends a do_withdraw call carrying activity.extraText and the text typed into inputField.
 * Otherwise, for a caller whose other extra is EnchashmentActivity, it hands the typed text to
 * l2CurrentWithdraw.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.ixvovan.market.activitys.OpeningBankActivity;

import org.json.JSONException;

public class ConfirmWithdrawListener implements View.OnClickListener{
	final OpeningBankActivity activity;
	final EditText inputField;
	public ConfirmWithdrawListener(OpeningBankActivity activity,EditText inputField){this.activity = activity;this.inputField=inputField;}
	@Override
	public void onClick(View v) {
		if("WithdrawDepositActivity".equals(activity.getIntent().getStringExtra("WithdrawDepositActivity"))){
			OpeningBankActivity.getWithdrawDialog(activity).dismiss();
			// A missing safeCardNo extra reads as null, which does not equal the empty string, so
			// only an explicitly empty value reaches the failure toast.
			if(!"".equals(activity.getIntent().getStringExtra("safeCardNo"))){
				activity.sinaDepositWithdraw(OpeningBankActivity.getUserCode(activity), activity.getIntent().getStringExtra("Money"), activity.extraText,
				 		activity.getIntent().getStringExtra("safeCardNo"),"do_withdraw",OpeningBankActivity.getProvinceCode(activity),CommonUtil.getString(inputField),
				 		OpeningBankActivity.getCityCode(activity),activity.getIntent().getStringExtra("full_card_numder")
				 		,OpeningBankActivity.getAuthenticName(activity),OpeningBankActivity.getBankId(activity));
			}else{
				CommonUtil.getToast("提现失败", OpeningBankActivity.getActivity(activity));
			}
		}else{
			try {
				OpeningBankActivity.getWithdrawDialog(activity).dismiss();
				if("EnchashmentActivity".equals(activity.getIntent().getStringExtra("other"))){
					activity.l2CurrentWithdraw(inputField.getText().toString());
			    }
			} catch (JSONException e) {
				// If l2CurrentWithdraw throws a JSONException, both the loading and withdraw
				// dialogs close and the confirm dialog shows the failure text instead.
				OpeningBankActivity.getLoadingDialog(activity).dismiss();
				OpeningBankActivity.getWithdrawDialog(activity).dismiss();
				OpeningBankActivity.getConfirmText(activity).setText("取現失败");
				OpeningBankActivity.getConfirmDialog(activity).show();
			}
		}
	}
}
