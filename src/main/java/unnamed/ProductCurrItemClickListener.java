/*
 * Row click handler that takes the ProductInfo at the clicked position from the fragment's
 * products list and opens CheckingProductActivity with its id and a display name.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixvovan.market.activitys.CheckingProductActivity;
import com.ixvovan.market.fragments.ProductCurrFragment;

public class ProductCurrItemClickListener implements AdapterView.OnItemClickListener {
    final ProductCurrFragment productCurrFragment;

    public ProductCurrItemClickListener(ProductCurrFragment productCurrFragment) {
        this.productCurrFragment = productCurrFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes products directly, so the list order must match the adapter rows.
        ProductInfo info = productCurrFragment.products.get(position);

        Intent intent = new Intent(ProductCurrFragment.getHostActivity(productCurrFragment), CheckingProductActivity.class);
        // The display name wraps the product name, e.g. a product name of 12 gives 活期宝12期.
        intent.putExtra("productName", "活期宝" + info.getProductName() + "期");
        intent.putExtra("productId", info.getProductId());
        productCurrFragment.startActivity(intent);
    }
}
