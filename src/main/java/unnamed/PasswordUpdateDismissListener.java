package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PasswordUpdateActivity;

/**
 * The OK button of the message dialog: closes the dialog and leaves the page open.
 */
public class PasswordUpdateDismissListener implements View.OnClickListener {

	final PasswordUpdateActivity activity;

	public PasswordUpdateDismissListener(PasswordUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PasswordUpdateActivity.getMessageDialog(activity).dismiss();
	}
}
