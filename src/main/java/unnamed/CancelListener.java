/*
 * Adapts the buy dialog to CancelCallback so that a cancle() call cancels that BuyDialog.
 */
package unnamed;

import com.ixvovan.market.activitys.ProductDetailDeActivity;

public class CancelListener implements CancelCallback {

    final ProductDetailDeActivity activity;
    final BuyDialog request;

    public CancelListener(ProductDetailDeActivity activity, BuyDialog request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void cancle() {
        request.cancel();
    }
}
