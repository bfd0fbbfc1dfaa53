/*
 * On click, closes the confirm dialog that the withdraw listeners and response handlers use to
 * show error and limit messages.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.OpeningBankActivity;

public class DismissErrorListener implements View.OnClickListener{
	final OpeningBankActivity activity;
	public DismissErrorListener(OpeningBankActivity activity){this.activity = activity;}
	@Override
	public void onClick(View v) {
		OpeningBankActivity.getConfirmDialog(activity).dismiss();
	}
}
