/*
 * Click listener that finishes DealRecordActivity, closing the transaction-record screen and
 * returning to the screen beneath it.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.DealRecordActivity;

public class DealRecordCloseListener implements android.view.View.OnClickListener {
    final DealRecordActivity activity;

    public DealRecordCloseListener(DealRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
