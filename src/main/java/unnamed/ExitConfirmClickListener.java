/*
 * Click listener that shows the two-button dialog and sets its text to a warning that payment is
 * not finished, asking whether to exit; DialogHideListener closes it.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.VerificationCodeActivity;

public class ExitConfirmClickListener implements View.OnClickListener {

	final VerificationCodeActivity activity;

	public ExitConfirmClickListener(VerificationCodeActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		VerificationCodeActivity.getTwoButtonDialog(activity).show();
		VerificationCodeActivity.getTwoButtonText(activity).setText(
				"还未完成支付，确定退出？");
	}
}
