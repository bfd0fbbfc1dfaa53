/*
 * Broadcast receiver that ReportController.registerReceiver attaches to the application, sending
 * the configured report action to a screenshot capture and the portal action to the account
 * dialog.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActionReceiver extends BroadcastReceiver {
    final ReportController controller;

    ActionReceiver(ReportController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logInfo(this, "receive");
        // Null intents are ignored, and an action matching neither configured value does nothing.
        if (intent != null) {
            String action = intent.getAction();
            if (SdkConfig.getReportAction().equals(action)) {
                this.controller.openScreenshot();
            } else if (SdkConfig.getPortalAction().equals(action)) {
                this.controller.showLogoutDialog();
            }
        }

    }
}
