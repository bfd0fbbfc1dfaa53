package unnamed;

import android.content.DialogInterface;

import com.bugtags.library.fragment.ReportFragment;

public class ExitCancelListener implements DialogInterface.OnCancelListener {
    final ReportFragment fragment;

    public ExitCancelListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog stops the fragment's session.
        this.fragment.stopSession();
    }
}
