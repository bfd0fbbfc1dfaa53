/*
 * Starts the user process on the activity with its user code, phone number and user id, passing 1
 * as the final argument.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseActivity;

public class PayClickListener implements View.OnClickListener {
    final PurchaseActivity activity;

    public PayClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PurchaseActivity.requestUserProcess(activity,PurchaseActivity.getUserCode(activity), PurchaseActivity.getPhoneNumber(activity),activity.userId, 1);
    }
}
