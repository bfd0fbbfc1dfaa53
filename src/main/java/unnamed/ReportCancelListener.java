/*
 * Cancel handler for the account dialog: on back press, touch outside or a button that calls
 * cancel(), it starts the service with start_type 5.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.bugtags.library.BugtagsService;

class ReportCancelListener implements DialogInterface.OnCancelListener {
    final ReportController controller;

    ReportCancelListener(ReportController controller) {
        this.controller = controller;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Intent intent = new Intent(this.controller.activity, BugtagsService.class);
        intent.putExtra("start_type", 5);
        this.controller.activity.startService(intent);
    }
}
