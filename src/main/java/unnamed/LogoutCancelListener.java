/*
 * Cancel handler for the logout confirmation dialog; it runs on back press, touch outside or any
 * cancel() call, and starts the service with start_type 5.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.bugtags.library.BugtagsService;

class LogoutCancelListener implements DialogInterface.OnCancelListener {
    final ReportController controller;

    LogoutCancelListener(ReportController controller) {
        this.controller = controller;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Intent intent = new Intent(this.controller.activity, BugtagsService.class);
        intent.putExtra("start_type", 5);
        this.controller.activity.startService(intent);
    }
}
