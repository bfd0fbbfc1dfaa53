/*
 * Click listener that dismisses the activity's code dialog, the same dialog the reply handlers
 * show with an error title.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.VerificationCodeActivity;

public class DialogDismissListener implements View.OnClickListener {

	final VerificationCodeActivity activity;

	public DialogDismissListener(VerificationCodeActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		VerificationCodeActivity.getCodeDialog(activity).dismiss();
	}
}
