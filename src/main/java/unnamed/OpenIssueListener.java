/*
 * Positive-button handler on the account dialog that opens the my URL from LocationTracker's
 * primary callback object with a VIEW intent.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenIssueListener implements DialogInterface.OnClickListener {
    final ReportController controller;

    OpenIssueListener(ReportController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Without a primary callback the click only closes the dialog; cancelling also fires
        // ReportCancelListener first.
        if (LocationTracker.getInstance().getPrimaryCallback() != null) {
            String url = LocationTracker.getInstance().getPrimaryCallback().getString("my");
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            this.controller.activity.startActivity(intent);
        }

    }
}
