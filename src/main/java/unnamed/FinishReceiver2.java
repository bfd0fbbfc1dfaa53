/*
 * Broadcast receiver that finishes the given PurchaseActivity on any broadcast delivered to it,
 * without checking the intent's action or extras.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvovan.market.activitys.PurchaseActivity;

public class FinishReceiver2 extends BroadcastReceiver {

	private final PurchaseActivity activity;

	public FinishReceiver2(PurchaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}

}
