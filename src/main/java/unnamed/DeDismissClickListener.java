/*
 * Click handler that dismisses the loading dialog of the stored ProductDeFragment, fetched through
 * its static accessor on each click.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.fragments.ProductDeFragment;

public class DeDismissClickListener implements View.OnClickListener{
	final ProductDeFragment fragment;
	
	public DeDismissClickListener(ProductDeFragment instance) {
		fragment = instance;
	}
	

	@Override
	public void onClick(View v) {
		ProductDeFragment.getLoadingDialog(fragment).dismiss();	
	}
	
}
