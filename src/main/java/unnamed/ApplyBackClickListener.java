/*
 * Click handler that closes the product apply screen by calling finish on the activity passed to
 * its constructor.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.ProductApplyActicity;

public class ApplyBackClickListener implements View.OnClickListener{

	final ProductApplyActicity activity;

	public ApplyBackClickListener(ProductApplyActicity acticity) {
		this.activity = acticity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
