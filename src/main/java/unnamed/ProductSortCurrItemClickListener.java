/*
 * Opens CheckingProductActivity for the clicked row, passing the product id and the product name
 * wrapped in fixed prefix and suffix text.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ixvovan.market.activitys.CheckingProductActivity;
import com.ixvovan.market.activitys.ProductSortCurrActivity;

public class ProductSortCurrItemClickListener implements OnItemClickListener {

	final ProductSortCurrActivity activity;

	public ProductSortCurrItemClickListener(ProductSortCurrActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position is one ahead of productList, so clicking position 3 opens productList
		// element 2.
		int i = position - 1;
		ProductInfo product = activity.productList.get(i);
		Intent intent;
		intent = new Intent(
				ProductSortCurrActivity.getSelf(this.activity),
				CheckingProductActivity.class);
		intent.putExtra("productId", product.getProductId());
		intent.putExtra("productName", "活期宝"+product.getProductName()+"期");
		activity.startActivity(intent);

	}

}
