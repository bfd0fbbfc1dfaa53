/*
 * On click, runs the deposit code request again by calling BalanceCodeActivity.requestDeposit with
 * the activity it was built with.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BalanceCodeActivity;

public class BalanceCodeRefreshListener implements View.OnClickListener {

	final BalanceCodeActivity activity;

	public BalanceCodeRefreshListener(BalanceCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BalanceCodeActivity.requestDeposit(activity);
	}

}
