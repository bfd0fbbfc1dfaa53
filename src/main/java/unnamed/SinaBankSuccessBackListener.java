/*
 * Leaves the bank success screen when the back view is clicked, by finishing
 * SinaBankSuccessActivity.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.SinaBankSuccessActivity;

public class SinaBankSuccessBackListener implements View.OnClickListener {

	final SinaBankSuccessActivity activity;

	public SinaBankSuccessBackListener(SinaBankSuccessActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
