/*
 * Reloads the stored ProductFragment's products whenever a broadcast reaches this receiver, by
 * calling ProductFragment.requestProductsOf; the intent's contents are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvovan.market.fragments.ProductFragment;

public class ProductRefreshReceiver extends BroadcastReceiver {
	final ProductFragment fragment;
	
	public ProductRefreshReceiver(ProductFragment instance) {
		fragment = instance;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ProductFragment.requestProductsOf(fragment);
	}
	
}
