/*
 * Caches the three text views of an item_product_curr row so that rebinding skips findViewById.
 */
package unnamed;

import android.widget.TextView;

public class ProductSortCurrViewHolder {

	ProductSortCurrViewHolder() {
	}

	TextView nameView;
	TextView rateView;
	TextView amountView;
}
