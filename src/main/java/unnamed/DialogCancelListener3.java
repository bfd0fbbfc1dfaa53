/*
 * On click, cancels the dialog passed in at construction, which dismisses it and fires any cancel
 * listener set on that dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.ixvovan.market.activitys.BalanceRegisterActivity;

public class DialogCancelListener3 implements View.OnClickListener {

	final BalanceRegisterActivity activity;
	final Dialog dialog;

	public DialogCancelListener3(BalanceRegisterActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
