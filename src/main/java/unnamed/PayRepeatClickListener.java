/*
 * Repeats the same call as PayClickListener: requestUserProcess with the user code, phone number
 * and user id, and 1 as the final argument.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseActivity;

public class PayRepeatClickListener implements View.OnClickListener {
    final PurchaseActivity activity;

    public PayRepeatClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PurchaseActivity.requestUserProcess(activity,PurchaseActivity.getUserCode(activity), PurchaseActivity.getPhoneNumber(activity),activity.userId, 1);
    }
}
