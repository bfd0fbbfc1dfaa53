/*
 * Click listener that calls callOpenUnbindBank on its UsableBalanceActivity and ignores the
 * clicked view.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.UsableBalanceActivity;

public class RefreshClickListener implements View.OnClickListener {

	final UsableBalanceActivity activity;

	public RefreshClickListener(UsableBalanceActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		UsableBalanceActivity.callOpenUnbindBank(activity);
	}
}
