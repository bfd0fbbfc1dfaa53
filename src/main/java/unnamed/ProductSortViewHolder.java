/*
 * Holds the row views found once for each inflated item_product row, plus the adapter that created
 * it, so getView can rebind without lookups.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

class ProductSortViewHolder {
	final ProductSortAdapter adapter;

	ProductSortViewHolder(ProductSortAdapter adapter) {
		this.adapter = adapter;
	}

	TextView tagView;
	TextView nameView;
	TextView rateView;
	TextView periodView;
	TextView repaymentView;
	TextView amountView;
	LinearLayout detailLayout;
	LinearLayout footerLayout;
}
