/*
 * Closes the bank success screen when the close view is clicked, by finishing
 * SinaBankSuccessActivity.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.SinaBankSuccessActivity;

public class SinaBankSuccessCloseListener implements View.OnClickListener {

	final SinaBankSuccessActivity activity;

	public SinaBankSuccessCloseListener(SinaBankSuccessActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
