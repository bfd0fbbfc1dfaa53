/*
 * Closes the owning BalanceCodeActivity on click through finish(), the same action as that
 * screen's cancel listener.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BalanceCodeActivity;

public class BalanceCodeCloseListener implements View.OnClickListener {

	final BalanceCodeActivity activity;

	public BalanceCodeCloseListener(BalanceCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
