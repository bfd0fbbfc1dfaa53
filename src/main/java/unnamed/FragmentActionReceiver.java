/*
 * Receiver bound to one ReportFragment that turns the configured confirm action into a tag
 * submission and the cancel action into the discard flow.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bugtags.library.fragment.ReportFragment;

public class FragmentActionReceiver extends BroadcastReceiver {
    final ReportFragment fragment;

    public FragmentActionReceiver(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents and any other action are ignored.
        if (intent != null) {
            String action = intent.getAction();
            if (SdkConfig.getConfirmAction().equals(action)) {
                ReportFragment.dispatchSubmitTags(this.fragment);
            } else if (SdkConfig.getCancelAction().equals(action)) {
                ReportFragment.dispatchDiscard(this.fragment);
            }
        }
    }
}
