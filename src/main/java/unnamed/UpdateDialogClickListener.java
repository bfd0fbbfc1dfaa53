/*
 * Click listener that forwards any click on its view to FloatingButtonManager.onReportClick.
 */
package unnamed;

import android.view.View;

class UpdateDialogClickListener implements View.OnClickListener {
	final FloatingButtonManager owner;

	UpdateDialogClickListener(FloatingButtonManager dialog) {
		this.owner = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.onReportClick();
	}
}
