/*
 * Click listener that closes the UsableBalanceActivity it holds by calling finish, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.UsableBalanceActivity;

public class FinishClickListener implements View.OnClickListener {

	final UsableBalanceActivity activity;

	public FinishClickListener(UsableBalanceActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
