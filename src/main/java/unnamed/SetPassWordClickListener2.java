/*
 * Click handler that starts SetPassWordDealActivity from the PurchaseActivity it was given; the
 * intent's context comes from PurchaseActivity.getActivity, while startActivity is called on the
 * held activity itself.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.PurchaseActivity;
import com.ixvovan.market.activitys.SetPassWordDealActivity;

public class SetPassWordClickListener2 implements View.OnClickListener {

    final PurchaseActivity  activity;

    public SetPassWordClickListener2(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens SetPassWordDealActivity with no extras and awaits no result.
        Intent intent = new Intent(PurchaseActivity.getActivity(activity), SetPassWordDealActivity.class);
        activity.startActivity(intent);
    }
}
