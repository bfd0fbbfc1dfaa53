/*
 * On click, passes the pager position that BalanceRegisterPageListener last stored in currentIndex
 * to the activity's getIndex method.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BalanceRegisterActivity;

public class BalanceRegisterTabClickListener implements View.OnClickListener {

	final BalanceRegisterActivity activity;

	public BalanceRegisterTabClickListener(BalanceRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getIndex(activity.currentIndex);
	}

}
