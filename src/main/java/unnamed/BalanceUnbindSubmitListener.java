/*
 * Checks the payment password field before unbinding. Input shorter than six characters, such as
 * five characters or an empty field, shows a prompt toast; otherwise the activity's
 * sinaUnbindSafeCard is called.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BalanceUnbindBankActivity;

public class BalanceUnbindSubmitListener implements View.OnClickListener {

	final BalanceUnbindBankActivity activity;

	public BalanceUnbindSubmitListener(BalanceUnbindBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (CommonUtil.getString(BalanceUnbindBankActivity.getPaymentPwdInput(activity)).length() < 6) {
			CommonUtil.getToast("请输入交易密码", BalanceUnbindBankActivity.getActivity(activity));
		} else {
			activity.sinaUnbindSafeCard();
		}
	}

}
