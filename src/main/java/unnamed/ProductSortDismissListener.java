/*
 * Dismisses ProductSortActivity's sort dialog on click; the response handler shows this dialog
 * with its error text.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixvovan.market.activitys.ProductSortActivity;

public class ProductSortDismissListener implements OnClickListener {

	final ProductSortActivity activity;

	public ProductSortDismissListener(ProductSortActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ProductSortActivity.getSortDialog(activity).dismiss();
	}

}
