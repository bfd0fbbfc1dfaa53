/*
 * On click, opens the pay password setup screen from the purchase activity's context; the intent
 * carries no extras and no result is awaited.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.PurchaseDeActivity;
import com.ixvovan.market.activitys.SetPassWordDealActivity;

public class PayPasswordClickListener implements View.OnClickListener {
    final PurchaseDeActivity activity;

    public PayPasswordClickListener(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(PurchaseDeActivity.getContext(this.activity), SetPassWordDealActivity.class));
    }
}
