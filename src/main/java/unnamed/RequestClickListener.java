/*
 * Click handler that sends the same user-process request: user code, phone number and userId from
 * the screen, with mode 1.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseDeActivity;

public class RequestClickListener implements View.OnClickListener {
    final PurchaseDeActivity activity;

    public RequestClickListener(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PurchaseDeActivity.requestUserProcess(activity, PurchaseDeActivity.getUserCode(activity), PurchaseDeActivity.getPhoneNumber(activity), activity.userId, 1);
    }
}
