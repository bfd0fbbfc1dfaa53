/*
 * Negative-button handler for the account dialog built in ReportController.showLogoutDialog; a
 * click cancels the dialog, which also fires its cancel listener.
 */
package unnamed;

import android.content.DialogInterface;

class AccountDismissListener implements DialogInterface.OnClickListener {
    final ReportController controller;

    AccountDismissListener(ReportController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
