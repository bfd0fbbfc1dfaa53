/*
 * Click listener for the third product tab. It moves the fragment's ViewPager to page 2, then
 * sends an extra-free broadcast from the host activity for that page.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.fragments.ProductTabFragemet;

public class ProductDeTabClickListener implements View.OnClickListener {

	final ProductTabFragemet fragment;

	public ProductDeTabClickListener(ProductTabFragemet fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ProductTabFragemet.getViewPager(this.fragment).setCurrentItem(2);
		Intent intent = new Intent("com.juCatCat.market.ProductDeFragment");
		ProductTabFragemet.getHostActivityRef(this.fragment).sendBroadcast(intent);
	}

}
