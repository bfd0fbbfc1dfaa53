/*
 * Starts the try-money flow through ProductDetailActivity's static tryMoneyDialogData.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.ProductDetailActivity;

public final class TryMoneyClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        ProductDetailActivity.tryMoneyDialogData();
    }
}
