/*
 * Neutral-button handler on the account dialog that opens the second, confirm-logout dialog
 * through ReportController.showLogoutConfirm.
 */
package unnamed;

import android.content.DialogInterface;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final ReportController controller;

    LogoutConfirmListener(ReportController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.controller.showLogoutConfirm();
    }
}
