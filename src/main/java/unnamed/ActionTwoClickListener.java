/*
 * Forwards a click on the view it is attached to into the purchase activity as action 2, through
 * getAction.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseActivity;

public class ActionTwoClickListener implements View.OnClickListener {
    final PurchaseActivity activity;

    public ActionTwoClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getAction(2);
    }
}
