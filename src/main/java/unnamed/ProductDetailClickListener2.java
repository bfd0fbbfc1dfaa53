/*
 * Click handler that opens the web-view screen with page code 7 and passes the activity's
 * productId as the product_id extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.PurchaseDeActivity;
import com.ixvovan.market.activitys.WebViewActivity;

public class ProductDetailClickListener2 implements View.OnClickListener {
    final PurchaseDeActivity activity;

    public ProductDetailClickListener2(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(PurchaseDeActivity.getContext(activity), WebViewActivity.class);
        intent.putExtra("product_id", activity.productId);
        intent.putExtra("page", 7);
        activity.startActivity(intent);
    }
}
