/*
 * Opens the guarantee description for the current product in WebViewActivity. It uses page 4, like
 * the borrower and project listeners, with the page tag "guarantee" choosing the content.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.ProductDetailActivity;
import com.ixvovan.market.activitys.WebViewActivity;

public class GuaranteeClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    public GuaranteeClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(ProductDetailActivity.getContext(), WebViewActivity.class);
        intent.putExtra("page_tag", "guarantee");
        intent.putExtra("page", 4);
        // The product id is read from the static field when tapped, not captured at construction.
        intent.putExtra("product_id", ProductDetailActivity.productId);
        activity.startActivity(intent);
    }
}
