package unnamed;

import com.ixvovan.market.activitys.ProductDetailDeActivity;

/**
 * Routes a product id from RouteCallback to the activity's repay-plan opener.
 */
public class GoListener implements RouteCallback {

    final ProductDetailDeActivity activity;

    public GoListener(ProductDetailDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void go(String pId) {
        ProductDetailDeActivity.openRepayPlanOf(activity, pId);
    }
}
