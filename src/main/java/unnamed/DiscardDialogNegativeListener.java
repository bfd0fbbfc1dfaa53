/*
 * Dialog button handler for ReportFragment that only cancels the dialog, leaving the report file,
 * session and activity as they are.
 */
package unnamed;

import android.content.DialogInterface;

import com.bugtags.library.fragment.ReportFragment;

public class DiscardDialogNegativeListener implements DialogInterface.OnClickListener {
    final ReportFragment fragment;

    public DiscardDialogNegativeListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
