/*
 * Holds the PasswordManageActivity it was built with and calls finish on it when clicked.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PasswordManageActivity;

/**
 * The close button of the page: finishes it.
 */
public class PasswordManageCloseListener implements View.OnClickListener {

	final PasswordManageActivity activity;

	public PasswordManageCloseListener(PasswordManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
