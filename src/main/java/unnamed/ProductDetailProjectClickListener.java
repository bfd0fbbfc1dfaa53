/*
 * Opens WebViewActivity for the project page of the product on screen, passing page_tag "project",
 * page 4 and the product id; only the tag differs from the borrower and guarantee listeners.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.ProductDetailDeActivity;
import com.ixvovan.market.activitys.WebViewActivity;

/**
 * 项目工程类型的点击监听器
 */
public class ProductDetailProjectClickListener implements OnClickListener {
	final ProductDetailDeActivity activity;

	public ProductDetailProjectClickListener(ProductDetailDeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(ProductDetailDeActivity
				.getHostActivity(activity), WebViewActivity.class);
		intent.putExtra("page_tag", "project");
		intent.putExtra("page", 4);
		intent.putExtra("product_id",ProductDetailDeActivity
			.getProductId(activity));
		activity.startActivity(intent);
	}
}
