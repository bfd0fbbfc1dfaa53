/*
 * Click handler that dismisses the product fragment's loading dialog, which it looks up through
 * ProductCurrFragment.getLoadingDialog at click time rather than holding it.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.fragments.ProductCurrFragment;

public class ProductCurrDismissListener implements View.OnClickListener {
    final ProductCurrFragment productCurrFragment;

    public ProductCurrDismissListener(ProductCurrFragment productCurrFragment) {
        this.productCurrFragment = productCurrFragment;
    }

    @Override
    public void onClick(View v) {
        ProductCurrFragment.getLoadingDialog(productCurrFragment).dismiss();
    }
}
