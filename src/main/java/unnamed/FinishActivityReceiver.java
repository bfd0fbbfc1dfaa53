/*
 * Closes the purchase screen whenever a broadcast it is registered for arrives. It ignores the
 * action and extras, so the registration's filter decides which broadcasts count.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvovan.market.activitys.PurchaseDeActivity;

public class FinishActivityReceiver extends BroadcastReceiver {
    final PurchaseDeActivity activity;

    public FinishActivityReceiver(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.finish();
    }
}
