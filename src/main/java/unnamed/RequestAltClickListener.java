/*
 * Click handler that starts the screen's user-process request with its user code, phone number and
 * userId, passing mode 1.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseDeActivity;

public class RequestAltClickListener implements View.OnClickListener {
    final PurchaseDeActivity activity;

    public RequestAltClickListener(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PurchaseDeActivity.requestUserProcess(activity, PurchaseDeActivity.getUserCode(activity), PurchaseDeActivity.getPhoneNumber(activity), activity.userId, 1);
    }
}
