/*
 * Click handler that dismisses the loading dialog of the stored ProductFragment, fetched through
 * its static accessor on each click.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.fragments.ProductFragment;

public class ProductDismissClickListener implements View.OnClickListener {

	final ProductFragment fragment;
	
	public ProductDismissClickListener(ProductFragment instance) {
		fragment = instance;
	}
	
	@Override
	public void onClick(View v) {
		ProductFragment.getLoadingDialog(fragment).dismiss();

	}
	
}
