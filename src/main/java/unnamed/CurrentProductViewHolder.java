/*
 * Caches the row views found in CurrentProductAdapter.getView so a recycled row skips
 * findViewById; seriesLayout holds the series 1 layout and otherLayout the layout used for every
 * other series.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovan.market.widget.RoundProgressBar;

public class CurrentProductViewHolder {
	LinearLayout seriesLayout;
	RelativeLayout otherLayout;
	TextView amountRaisedText;
	TextView startingAmountText; //起投金额
	RoundProgressBar progressBar;
	TextView nameText;
	TextView otherNameText;
	TextView amountLabelText;
	TextView rateLabelText;
	TextView otherRateText;	//   其他利率
	TextView rateText;
	TextView personAmountText; //投资人数
	TextView statusText;

	CurrentProductViewHolder() {}
}
