/*
 * Opens WebViewActivity for the current product, passing the activity's productId with a "page"
 * extra of 7.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.PurchaseActivity;
import com.ixvovan.market.activitys.WebViewActivity;

public class ProductWebClickListener implements View.OnClickListener {
    final PurchaseActivity activity;

    public ProductWebClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(PurchaseActivity.getActivity(activity), WebViewActivity.class);
        intent.putExtra("product_id", activity.productId);
        intent.putExtra("page", 7);
        activity.startActivity(intent);
    }
}
