/*
 * Click listener that finishes DealPasswordActivity, closing the trade-password screen without
 * submitting anything entered.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.DealPasswordActivity;

public class DealPasswordCloseListener implements android.view.View.OnClickListener {
    final DealPasswordActivity activity;

    public DealPasswordCloseListener(DealPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
