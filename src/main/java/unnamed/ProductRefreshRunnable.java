/*
 * Runnable that reloads the stored ProductFragment's products through
 * ProductFragment.requestProductsOf each time it runs.
 */
package unnamed;

import com.ixvovan.market.fragments.ProductFragment;

public class ProductRefreshRunnable implements Runnable{

	final ProductFragment fragment;
	
	public ProductRefreshRunnable(ProductFragment instance) {
		fragment = instance;
	}
	
	@Override
	public void run() {
		ProductFragment.requestProductsOf(fragment);
	}
	
}
