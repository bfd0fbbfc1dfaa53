/*
 * Runnable that re-requests the product fragment's product list when run; ProductCurrReceiver
 * makes the same call on a broadcast.
 */
package unnamed;

import com.ixvovan.market.fragments.ProductCurrFragment;

public class ProductCurrRefreshTask implements Runnable {
    final ProductCurrFragment productCurrFragment;

    public ProductCurrRefreshTask(ProductCurrFragment productCurrFragment) {
        this.productCurrFragment = productCurrFragment;
    }

    @Override
    public void run() {
        ProductCurrFragment.requestProductsOf(productCurrFragment);
    }
}
