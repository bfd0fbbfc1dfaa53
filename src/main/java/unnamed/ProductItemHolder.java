/*
 * Holds references to the text views and layouts of one product row in a package-private object.
 * It has a no-argument constructor and no behaviour of its own.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ProductItemHolder {
	TextView operationTag;
	TextView productName;
	TextView annualRate;
	TextView financialPeriod;
	TextView repaymentType;
	TextView startingAmount;
	TextView experienceAmount;
	LinearLayout leftLayout;
	LinearLayout rightLayout;
	RelativeLayout experienceLayout;
	TextView seriesLabel;
	TextView profitLabel;
	TextView statusBadge;
	TextView tagLabel;

	ProductItemHolder() {}
}
