package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PasswordSetActivity;

/**
 * The close button of the page: finishes it.
 */
public class PasswordSetCloseListener implements View.OnClickListener {

	final PasswordSetActivity activity;

	public PasswordSetCloseListener(PasswordSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
