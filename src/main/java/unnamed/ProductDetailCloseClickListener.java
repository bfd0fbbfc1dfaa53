/*
 * Closes the product detail screen by finishing its activity when the bound view is clicked; it
 * holds no state beyond that activity.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.ProductDetailDeActivity;

/**
 * 关闭按钮
 */
public class ProductDetailCloseClickListener implements OnClickListener {
	final ProductDetailDeActivity activity;

	public ProductDetailCloseClickListener(ProductDetailDeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
