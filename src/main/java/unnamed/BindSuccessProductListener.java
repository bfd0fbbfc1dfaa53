/*
 * Click listener for BindSuccessActivity. When the activity's productId parses to a positive
 * number, it opens ProductDetailActivity for that product; otherwise it sets the shared
 * BaseActivity.isLocked flag. The activity is finished in both cases.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.BaseActivity;
import com.ixvovan.market.activitys.BindSuccessActivity;
import com.ixvovan.market.activitys.ProductDetailActivity;

public class BindSuccessProductListener implements View.OnClickListener {

	final BindSuccessActivity activity;

	public BindSuccessProductListener(BindSuccessActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View v) {

		// productId is held as a string and must parse as an int. Zero or a negative id takes the
		// else branch.
		if (Integer.parseInt(activity.productId) > 0) {

			Intent intent = new Intent(BindSuccessActivity.getActivity(activity),
					ProductDetailActivity.class);
			intent.putExtra("productId", activity.productId);
			intent.putExtra("productName", activity.productName);
			activity.startActivity(intent);

		} else {

			// This flag is a static on BaseActivity, so the change is seen by every screen that
			// reads it, not only this one.
			BaseActivity.isLocked = true;

		}

		activity.finish();
	}

}
