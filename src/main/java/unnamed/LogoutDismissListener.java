/*
 * Negative-button handler on the logout confirmation that only cancels it, which in turn fires
 * LogoutCancelListener.
 */
package unnamed;

import android.content.DialogInterface;

class LogoutDismissListener implements DialogInterface.OnClickListener {
    final ReportController controller;

    LogoutDismissListener(ReportController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
