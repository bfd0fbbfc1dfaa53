package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PasswordSetActivity;

/**
 * The OK button of the message dialog: closes the dialog and leaves the page open.
 */
public class PasswordSetDismissListener implements View.OnClickListener {

	final PasswordSetActivity activity;

	public PasswordSetDismissListener(PasswordSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PasswordSetActivity.getMessageDialog(activity).dismiss();
	}
}
