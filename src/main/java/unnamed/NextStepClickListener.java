/*
 * Validates the bank form in OpeningBankActivity, then starts whichever step the launching intent
 * asks for. It reads a code from the province spinner's selected row and the branch name from
 * bankNameInput, and toasts if the code is 0 or the name is blank. A WithdrawDepositActivity
 * caller gets the payment dialog with the amount and a handler message. If withdrawalTimes exceeds
 * withdrawalAllTimes, the daily-limit notice is shown; otherwise the other extra selects a
 * card-info update or the withdraw dialog.
 */
package unnamed;

import com.ixvovan.market.R;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvovan.market.activitys.OpeningBankActivity;

public class NextStepClickListener implements View.OnClickListener{
	final OpeningBankActivity activity;
	final EditText bankNameInput;
	public NextStepClickListener(OpeningBankActivity activity,EditText bankNameInput){this.activity = activity;this.bankNameInput=bankNameInput;}
	@Override
	public void onClick(View v) {
		String city = ((TextView) OpeningBankActivity.getProvinceSpinner(activity).getSelectedView().findViewById(R.id.codeTextView))
				.getText().toString();
		// A code of 0 is treated as no province chosen.
		if ("0".equals(city)) {
			CommonUtil.getToast("请选择省市！", OpeningBankActivity.getActivity(activity));
		}else if("".equals(bankNameInput.getText().toString().trim())){
			CommonUtil.getToast("请填写完整开户行信息！", OpeningBankActivity.getActivity(activity));
		}else if("WithdrawDepositActivity".equals(activity.getIntent().getStringExtra("WithdrawDepositActivity"))){
			((TextView) OpeningBankActivity.getPaymentDialog(activity).findViewById(R.id.withdraw_text)).setText("￥"+activity.getIntent().getStringExtra("Money"));
			OpeningBankActivity.getPaymentDialog(activity).show();
			OpeningBankActivity.getHandler(activity).sendEmptyMessage(activity.mode);
		} else if(activity.getIntent().getIntExtra("withdrawalTimes", 0)>activity.getIntent().getIntExtra("withdrawalAllTimes", 0)){
			OpeningBankActivity.getConfirmText(activity).setText("对不起，您今日取现已达上限，请明日再取现");
			OpeningBankActivity.getConfirmDialog(activity).show();
		}else {
			if ("".equals(bankNameInput.getText().toString().trim())) {
				CommonUtil.getToast("请填写完整开户行信息！", OpeningBankActivity.getActivity(activity));

			} else {
				if (!"".equals(city)) {
					// A BankDetailActivity caller sends the typed branch name through
					// BankCardInfoChange; other callers get the withdraw dialog with text built
					// from the amount, bankName and bankNumber extras or taken from enchashmenMsg.
					if("BankDetailActivity".equals(activity.getIntent().getStringExtra("other"))){
						activity.BankCardInfoChange(bankNameInput.getText().toString());
					}else if("WithdrawDepositActivity".equals(activity.getIntent().getStringExtra("other"))){
						OpeningBankActivity.getWithdrawText(activity).setText("您将提现"+activity.getIntent().getStringExtra("amount")+"元到"+activity.getIntent().getStringExtra("bankName")+activity.getIntent().getStringExtra("bankNumber")+"卡");
						OpeningBankActivity.getWithdrawDialog(activity).show();
					}else {
						OpeningBankActivity.getWithdrawText(activity).setText(activity.getIntent().getStringExtra("enchashmenMsg"));
						OpeningBankActivity.getWithdrawDialog(activity).show();
					}
				}else {
					CommonUtil.getToast("请重新选择省市！", OpeningBankActivity.getActivity(activity));
				}
			}
		}
	}
}
