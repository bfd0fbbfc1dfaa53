/*
 * Closes the recharge result screen when the close view is clicked, by finishing
 * SinaRechargeSuccessActivity.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.SinaRechargeSuccessActivity;

public class SinaRechargeSuccessCloseListener implements View.OnClickListener {

	final SinaRechargeSuccessActivity activity;

	public SinaRechargeSuccessCloseListener(SinaRechargeSuccessActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
