/*
 * Dismisses ProductSortCurrActivity's sort dialog on click; the response handler shows this same
 * dialog to report server and parsing errors.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.ProductSortCurrActivity;

public class ProductSortCurrDismissListener implements OnClickListener {

	final ProductSortCurrActivity activity;

	public ProductSortCurrDismissListener(ProductSortCurrActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ProductSortCurrActivity.getSortDialog(activity).dismiss();
	}

}
