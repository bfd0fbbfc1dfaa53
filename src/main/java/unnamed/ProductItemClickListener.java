/*
 * Opens a detail screen for a product tapped in a ProductFragment list, choosing the screen by
 * product type.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixvovan.market.activitys.ProductDetailActivity;
import com.ixvovan.market.activitys.ProductFinancialActivity;
import com.ixvovan.market.fragments.ProductFragment;

public class ProductItemClickListener implements android.widget.AdapterView.OnItemClickListener{
	final ProductFragment fragment;
	
	public ProductItemClickListener(ProductFragment instance) {
		fragment = instance;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Looks up the product in fragment.products by position, so that list must match the rows
		// shown.
		ProductInfo info = fragment.products.get(position);
		Intent intent;

		// Type 1 opens ProductFinancialActivity with name and type; any other type, including 0,
		// opens ProductDetailActivity and also passes the series id.
		if (info.getProductTypeId() == 1) {
			intent = new Intent( ProductFragment.getHostActivity(fragment),
					ProductFinancialActivity.class);
			intent.putExtra("productName", info.getProductName());
			intent.putExtra("product_type_id", info.getProductTypeId());
		} else {
			intent = new Intent( ProductFragment.getHostActivity(fragment),
					ProductDetailActivity.class);
			intent.putExtra("productName", info.getProductName());
			intent.putExtra("productSeriesId", info.getProductSeriesId());
			intent.putExtra("product_type_id", info.getProductTypeId());
		}
		// Both screens receive the product id, added after either branch.
		intent.putExtra("productId", info.getProductId());
		fragment.startActivity(intent);
	}
	
}
