/*
 * Click listener that dismisses the activity's two-button dialog, which ExitConfirmClickListener
 * opens.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.VerificationCodeActivity;

public class DialogHideListener implements View.OnClickListener {

	final VerificationCodeActivity activity;

	public DialogHideListener(VerificationCodeActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		VerificationCodeActivity.getTwoButtonDialog(activity).dismiss();
	}
}
