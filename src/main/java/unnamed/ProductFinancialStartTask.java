/*
 * Runnable whose only work is to make the financial activity load its product detail again each
 * time it runs.
 */
package unnamed;

import com.ixvovan.market.activitys.ProductFinancialActivity;

public class ProductFinancialStartTask implements Runnable {
	final ProductFinancialActivity activity;

	public ProductFinancialStartTask(ProductFinancialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ProductFinancialActivity.triggerLoadDetail(this.activity);
	}
}
