/*
 * Click listener for the second product tab. It moves the fragment's ViewPager to page 1, then
 * sends a broadcast from the host activity whose action is tied to that page.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.fragments.ProductTabFragemet;

public class ProductCurrTabClickListener implements View.OnClickListener{
	
	final ProductTabFragemet fragment;
	
	public ProductCurrTabClickListener(ProductTabFragemet fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		ProductTabFragemet.getViewPager(this.fragment).setCurrentItem(1);
		Intent intent = new Intent("com.juCatCat.market.ProductCurrFragment");
		ProductTabFragemet.getHostActivityRef(this.fragment).sendBroadcast(intent);
	}
}
