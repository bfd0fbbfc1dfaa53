/*
 * Click listener that dismisses DealRecordActivity's confirm dialog through the static
 * getConfirmDialog accessor, leaving the record screen open.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.DealRecordActivity;

public class DealRecordDismissListener implements android.view.View.OnClickListener {
    final DealRecordActivity activity;

    public DealRecordDismissListener(DealRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DealRecordActivity.getConfirmDialog(activity).dismiss();
    }
}
