/*
 * Click handler that forwards every click on its view to the purchase screen's getAction with code
 * 3, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseDeActivity;

public class ActionClickListener implements View.OnClickListener {
    final PurchaseDeActivity activity;

    public ActionClickListener(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getAction(3);
    }
}
