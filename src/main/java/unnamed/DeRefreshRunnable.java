/*
 * Runnable that reloads the stored ProductDeFragment's details through
 * ProductDeFragment.requestDetailsOf each time it runs.
 */
package unnamed;

import com.ixvovan.market.fragments.ProductDeFragment;

public class DeRefreshRunnable implements Runnable{
	final ProductDeFragment fragment;
	
	public DeRefreshRunnable(ProductDeFragment instance) {
		fragment = instance;
	}

	@Override
	public void run() {
		ProductDeFragment.requestDetailsOf(fragment);
	}
	
}
