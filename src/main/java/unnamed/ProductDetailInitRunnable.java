/*
 * Runnable whose only work is calling the product detail screen's static initProductDetail each
 * time it runs.
 */
package unnamed;

import com.ixvovan.market.activitys.ProductDetailActivity;

public class ProductDetailInitRunnable implements Runnable{

	final ProductDetailActivity activity;

	public ProductDetailInitRunnable(ProductDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		ProductDetailActivity.initProductDetail();
	}

}
