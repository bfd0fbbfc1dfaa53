/*
 * Opens the project description for the current product in WebViewActivity. It uses page 4, like
 * the borrower and guarantee listeners, and differs only in the "project" page tag.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.ProductDetailActivity;
import com.ixvovan.market.activitys.WebViewActivity;

public class ProjectClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    public ProjectClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(ProductDetailActivity.getContext(), WebViewActivity.class);
        intent.putExtra("page_tag", "project");
        intent.putExtra("page", 4);
        intent.putExtra("product_id", ProductDetailActivity.productId);
        activity.startActivity(intent);
    }
}
