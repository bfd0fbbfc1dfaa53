/*
 * On click, checks the bank card form, acting only while the bank picker field is blank after
 * trimming. A blank card number then shows the error dialog; otherwise
 * BankCardBoundActivity.invokeBankQuery runs.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BankCardBoundActivity;

public class BankCardBindListener implements View.OnClickListener {

	final BankCardBoundActivity activity;

	public BankCardBindListener(BankCardBoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// If the bank picker already holds any non-space text, the click does nothing.
		if ("".equals(BankCardBoundActivity.getBankPickerInput(activity).getText().toString().trim())) {
			if ("".equals(BankCardBoundActivity.getCardNumberInput(activity).getText().toString().trim())) {
				BankCardBoundActivity.getErrorMessageView(activity).setText("请输入银行卡！");
				BankCardBoundActivity.getErrorDialog(activity).show();
			} else {
				BankCardBoundActivity.invokeBankQuery(activity);
			}
		}
	}

}
