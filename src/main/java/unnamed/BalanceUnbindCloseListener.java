/*
 * On click, closes the BalanceUnbindBankActivity it was built with by calling finish(), without
 * sending any request.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BalanceUnbindBankActivity;

public class BalanceUnbindCloseListener implements View.OnClickListener {

	final BalanceUnbindBankActivity activity;

	public BalanceUnbindCloseListener(BalanceUnbindBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
