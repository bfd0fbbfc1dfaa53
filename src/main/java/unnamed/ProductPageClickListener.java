/*
 * Opens WebViewActivity with a "page" extra of 25 and no product id, as a page that does not
 * depend on the current product.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.PurchaseActivity;
import com.ixvovan.market.activitys.WebViewActivity;

public class ProductPageClickListener implements View.OnClickListener {
    final PurchaseActivity activity;

    public ProductPageClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(PurchaseActivity.getActivity(activity), WebViewActivity.class);
        intent.putExtra("page", 25);
        activity.startActivity(intent);
    }
}
