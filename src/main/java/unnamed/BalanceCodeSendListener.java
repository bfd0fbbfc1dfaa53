/*
 * On click, submits the deposit with the user code, the typed SMS code, a fixed "0" argument, and
 * the ticket and deposit code saved by BalanceCodeRequestHandler.onSuccess.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BalanceCodeActivity;

public class BalanceCodeSendListener implements View.OnClickListener {

	final BalanceCodeActivity activity;

	public BalanceCodeSendListener(BalanceCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BalanceCodeActivity.submitDepositAdvance(activity, BalanceCodeActivity.getUserCode(activity), BalanceCodeActivity.getTicket(activity), CommonUtil.getString(BalanceCodeActivity.getSmsCodeInput(activity)), "0",
				BalanceCodeActivity.getDepositCode(activity));
	}

}
