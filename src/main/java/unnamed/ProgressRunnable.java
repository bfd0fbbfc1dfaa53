package unnamed;

import com.ixvovan.market.activitys.ProductDetailDeActivity;

/**
 * When run, it asks the activity to bind its product data through triggerBindProduct.
 */
public class ProgressRunnable implements Runnable {

    final ProductDetailDeActivity activity;

    public ProgressRunnable(ProductDetailDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProductDetailDeActivity.triggerBindProduct(activity);
    }
}
