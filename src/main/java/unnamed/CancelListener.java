package unnamed;

import com.ixvovan.market.activitys.ProductDetailDeActivity;

/**
 * Forwards the cancle callback to the wrapped dialog's cancel().
 */
public class CancelListener implements CancelCallback {

    final ProductDetailDeActivity activity;
    final InterestCalcDialog request;

    public CancelListener(ProductDetailDeActivity activity, InterestCalcDialog request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void cancle() {
        request.cancel();
    }
}
