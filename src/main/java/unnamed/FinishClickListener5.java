/*
 * Closes the purchase screen by finishing the activity whenever the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseActivity;

public class FinishClickListener5 implements View.OnClickListener {
    final PurchaseActivity activity;

    public FinishClickListener5(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
