/*
 * On click, dismisses only the activity's withdraw dialog and leaves typed input and the other
 * dialogs as they are.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.OpeningBankActivity;

public class DismissDialogListener3 implements View.OnClickListener{
	final OpeningBankActivity activity;
	public DismissDialogListener3(OpeningBankActivity activity){this.activity = activity;}
	@Override
	public void onClick(View v) {
		OpeningBankActivity.getWithdrawDialog(activity).dismiss();
	}
}
