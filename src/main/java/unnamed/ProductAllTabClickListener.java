/*
 * Click listener for the first product tab. It moves the fragment's ViewPager to page 0, then
 * sends an extra-free broadcast from the host activity for that page.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.fragments.ProductTabFragemet;

public class ProductAllTabClickListener implements View.OnClickListener{

	final ProductTabFragemet fragment;
	
	public ProductAllTabClickListener(ProductTabFragemet fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		ProductTabFragemet.getViewPager(this.fragment).setCurrentItem(0);
		Intent intent = new Intent("com.juCatCat.market.ProductFragment");
		ProductTabFragemet.getHostActivityRef(this.fragment).sendBroadcast(intent);
	}
	
}
