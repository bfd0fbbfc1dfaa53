/*
 * Cancel listener bound to one ReportFragment, run whenever its dialog is cancelled, whether by
 * the back key or by a cancel() call from a button listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.bugtags.library.fragment.ReportFragment;

public class TagMenuCancelListener implements DialogInterface.OnCancelListener {
    final ReportFragment fragment;

    public TagMenuCancelListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog stops the fragment's session.
        this.fragment.stopSession();
    }
}
