/*
 * Click listener that calls cancel on the Dialog it was built with; cancel also fires that
 * dialog's cancel listener, if one is set, which dismiss alone would not do.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.ixvovan.market.activitys.UsableBalanceActivity;

public class DialogCancelListener implements View.OnClickListener {

	final UsableBalanceActivity activity;
	final Dialog dialog;

	public DialogCancelListener(UsableBalanceActivity parent, Dialog dialog) {
		this.activity = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
