/*
 * Opens a detail screen for the clicked product, passing its id and name as extras. Products with
 * type id 9 go to CheckingProductActivity. All others, including 0 from a missing product_type_id,
 * go to ProductDetailActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ixvovan.market.activitys.CheckingProductActivity;
import com.ixvovan.market.activitys.ProductDetailActivity;
import com.ixvovan.market.activitys.ProductSortActivity;

public class ProductSortItemClickListener implements OnItemClickListener {

	final ProductSortActivity activity;

	public ProductSortItemClickListener(ProductSortActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position is one ahead of productList, so position 1 maps to element 0.
		int i = position - 1;
		ProductInfo product = activity.productList.get(i);
		Intent intent;
		if(product.getProductTypeId()==9){
			intent = new Intent(
					ProductSortActivity.getSelf(this.activity),
					CheckingProductActivity.class);
		}else{
			intent = new Intent(
					ProductSortActivity.getSelf(this.activity),
					ProductDetailActivity.class);
		}
		intent.putExtra("productId", product.getProductId());
		intent.putExtra("productName", product.getProductName());
		activity.startActivity(intent);

	}

}
