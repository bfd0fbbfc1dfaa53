package unnamed;

import android.view.View;

class UpdateDialogClickListener implements View.OnClickListener {
	final UpdateDialog owner;

	UpdateDialogClickListener(UpdateDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.onReportClick();
	}
}
