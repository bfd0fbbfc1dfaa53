package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.ProductDetailActivity;

/**
 * Closes the try-money dialog opened by the detail info handler.
 */
public final class DismissClickListener3 implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        ProductDetailActivity.getTryMoneyDialog().dismiss();
    }
}
