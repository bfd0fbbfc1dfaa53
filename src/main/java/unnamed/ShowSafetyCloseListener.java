/*
 * Closes the safety info screen when the attached view is clicked, by finishing
 * ShowSafetyActivity.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.ShowSafetyActivity;

public class ShowSafetyCloseListener implements View.OnClickListener {

	final ShowSafetyActivity activity;

	public ShowSafetyCloseListener(ShowSafetyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
