/*
 * Opens the borrower page in WebViewActivity for the product on screen, passing page_tag
 * "borrower", page 4 and the product id; the guarantee and project listeners build the same intent
 * with only page_tag changed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.ProductDetailDeActivity;
import com.ixvovan.market.activitys.WebViewActivity;

/**
 * 产品的借款者信息的点击
 */
public class ProductDetailBorrowerClickListener implements OnClickListener {

	final ProductDetailDeActivity activity;

	public ProductDetailBorrowerClickListener(ProductDetailDeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(ProductDetailDeActivity
				.getHostActivity(activity), WebViewActivity.class);
		intent.putExtra("page_tag", "borrower");
		intent.putExtra("product_id",ProductDetailDeActivity
				.getProductId(activity));
		intent.putExtra("page", 4);
		activity.startActivity(intent);
	}

}
