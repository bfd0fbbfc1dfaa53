/*
 * Opens the deposit detail screen for a product tapped in a ProductDeFragment list.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixvovan.market.activitys.ProductDetailDeActivity;
import com.ixvovan.market.fragments.ProductDeFragment;

public class DeItemClickListener implements android.widget.AdapterView.OnItemClickListener{
	final ProductDeFragment fragment;
	
	public DeItemClickListener(ProductDeFragment instance) {
		fragment = instance;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Indexes the fragment's own products list by the clicked position, so that list must be
		// the one the adapter shows.
		ProductInfo info = fragment.products.get(position);
		Bundle bundle = new Bundle();
		bundle.putString("productName", info.getProductName());
		bundle.putString("productId", info.getProductId());
		// The financial period is passed as a string made by concatenation; all three extras go in
		// a Bundle handed to ActivityLauncher.
		bundle.putString("term", info.getFinancialPeriod() + "");
		ActivityLauncher.startActivity( ProductDeFragment.getHostActivity(fragment),
				ProductDetailDeActivity.class, bundle ,false); 
	}
	
}
