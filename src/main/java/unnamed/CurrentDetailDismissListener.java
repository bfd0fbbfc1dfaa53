/*
 * Click listener that dismisses CurrentDetailActivity's loading dialog, the same dialog that
 * CurrentDetailExplainListener fills with an explanation and shows.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.CurrentDetailActivity;

public class CurrentDetailDismissListener implements android.view.View.OnClickListener {
    final CurrentDetailActivity activity;

    public CurrentDetailDismissListener(CurrentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CurrentDetailActivity.getLoadingDialog(activity).dismiss();
    }
}
