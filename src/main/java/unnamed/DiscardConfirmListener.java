/*
 * Confirm handler for discarding a report: deletes the report file, cancels the dialog, stops the
 * fragment's session, starts the service with start_type 3 and finishes the host activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.bugtags.library.BugtagsService;
import com.bugtags.library.fragment.ReportFragment;

import java.io.File;

public class DiscardConfirmListener implements DialogInterface.OnClickListener {
    final ReportFragment fragment;

    public DiscardConfirmListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        (new File(ReportFragment.getFilePath(this.fragment))).delete();
        Logger.logInfo(this, "exit: delete file: " + ReportFragment.getFilePath(this.fragment));
        dialog.cancel();
        this.fragment.stopSession();
        Intent intent = new Intent(this.fragment.getBaseActivity(), BugtagsService.class);
        intent.putExtra("start_type", 3);
        this.fragment.getBaseActivity().startService(intent);
        this.fragment.getBaseActivity().finish();
    }
}
