/*
 * Click handler that finishes the deposit purchase screen on any click of its view.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseDeActivity;

public class FinishClickListener6 implements View.OnClickListener {
    final PurchaseDeActivity activity;

    public FinishClickListener6(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
