/*
 * Click listener that hands every click directly to the activity's CancelOrder method and ignores
 * the clicked view.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.VerificationCodeActivity;

public class CancelOrderClickListener implements View.OnClickListener {

	final VerificationCodeActivity activity;

	public CancelOrderClickListener(VerificationCodeActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		activity.CancelOrder();
	}
}
