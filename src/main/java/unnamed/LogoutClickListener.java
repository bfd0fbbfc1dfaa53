/*
 * Confirm handler for logout: clears the saved access token and login state, reloads local data,
 * then starts the service with start_type 100 and an empty url.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.bugtags.library.BugtagsService;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final ReportController controller;

    LogoutClickListener(ReportController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelling first fires LogoutCancelListener, so the service receives start_type 5 before
        // the 100 below.
        dialog.cancel();
        SdkConfig.saveAccessToken("");
        PassportLoginRequest.clearLogin();
        AppInitializer.getInstance().loadLocalData();
        Intent intent = new Intent(this.controller.activity, BugtagsService.class);
        intent.putExtra("start_type", 100);
        intent.putExtra("url", "");
        this.controller.activity.startService(intent);
    }
}
