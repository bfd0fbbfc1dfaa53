/*
 * Holds the PasswordUpdateActivity it was built with and calls finish on it when clicked.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PasswordUpdateActivity;

/**
 * The close button of the page: finishes it.
 */
public class PasswordUpdateCloseListener implements View.OnClickListener {

	final PasswordUpdateActivity activity;

	public PasswordUpdateCloseListener(PasswordUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
