/*
 * Cancels the dialog it was built with when clicked; BuyButtonClickListener wires it to the
 * dismiss view of the dialog it shows.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener2 implements View.OnClickListener {
	final BuyButtonClickListener owner;
	final Dialog dialog;

	DialogCancelListener2(BuyButtonClickListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
