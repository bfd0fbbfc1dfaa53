/*
 * Holds the views of one product list row so the adapter looks them up once and reuses them when a
 * row is recycled.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

public class ProductViewHolder2 {
	LinearLayout leftLayout;
	LinearLayout rightLayout;
	TextView tagView;
	TextView nameView;
	TextView rateView;
	TextView unitView;
	TextView periodView;
	TextView repaymentView;
	TextView amountView;

	ProductViewHolder2() {
	}
}
