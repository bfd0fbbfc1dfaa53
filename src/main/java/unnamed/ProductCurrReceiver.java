/*
 * Broadcast receiver that ignores the intent's contents and, for any intent it is registered for,
 * asks the product fragment to request its product list again.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvovan.market.fragments.ProductCurrFragment;

public class ProductCurrReceiver extends BroadcastReceiver {
    final ProductCurrFragment productCurrFragment;

    public ProductCurrReceiver(ProductCurrFragment productCurrFragment) {
        this.productCurrFragment = productCurrFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ProductCurrFragment.requestProductsOf(productCurrFragment);
    }
}
