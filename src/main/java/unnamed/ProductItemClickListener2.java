/*
 * Opens the screen for a tapped product in the apply list, picking the target activity by product
 * type id and passing the product id and name as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixvovan.market.activitys.ProductApplyActicity;
import com.ixvovan.market.activitys.ProductDetailActivity;
import com.ixvovan.market.activitys.ProductDetailDeActivity;
import com.ixvovan.market.activitys.ProductFinancialActivity;

public class ProductItemClickListener2 implements AdapterView.OnItemClickListener {

	final ProductApplyActicity activity;

	public ProductItemClickListener2(ProductApplyActicity acticity) {
		this.activity = acticity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ProductInfo info = activity.products.get(position);
		Intent intent = null;
		
		LogUtils.i("hw", "productTypeId:" + info.getProductTypeId());
		// Type 1 opens the financial product screen, type 6 the other detail screen with the term
		// added as a string, and any other type the standard detail screen.
		if (info.getProductTypeId() == 1) {
			intent = new Intent(ProductApplyActicity.getActivity(activity),
					ProductFinancialActivity.class);
			intent.putExtra("productName", info.getProductName());
		} else if(info.getProductTypeId() == 6) {
			intent = new Intent(ProductApplyActicity.getActivity(activity),
					ProductDetailDeActivity.class);
			intent.putExtra("productName", info.getProductName());
			intent.putExtra("term", info.getTerm()+"");
		} else {
			intent = new Intent(ProductApplyActicity.getActivity(activity),
					ProductDetailActivity.class);
			intent.putExtra("productName", info.getProductName());
		}
		
		// The product id is added after the branch so every target screen receives it.
		intent.putExtra("productId", info.getProductId());
		activity.startActivity(intent);
	}

}
