/*
 * Reloads the stored ProductDeFragment's details whenever a broadcast reaches this receiver, by
 * calling ProductDeFragment.requestDetailsOf; the intent's contents are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvovan.market.fragments.ProductDeFragment;

public class DeRefreshReceiver extends BroadcastReceiver{
	final ProductDeFragment fragment; 
	
	public DeRefreshReceiver(ProductDeFragment instance){
		fragment = instance;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ProductDeFragment.requestDetailsOf(fragment);
	}
	
}
