/*
 * Click listener that closes the BalanceCodeActivity it was built with by calling finish(), with
 * no other side effect.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BalanceCodeActivity;

public class BalanceCodeCancelListener implements View.OnClickListener {

	final BalanceCodeActivity activity;

	public BalanceCodeCancelListener(BalanceCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
