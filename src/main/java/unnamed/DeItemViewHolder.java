/*
 * Caches the views of one deposit row for DeProductAdapter; periodLabelText is filled once at
 * inflation because its text never changes.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

public class DeItemViewHolder {
    TextView seriesTagText;
    TextView nameText;
    TextView rateText;
    TextView periodText;
    TextView amountText;
    TextView periodLabelText;
    public TextView repaymentText;
    LinearLayout leftLayout;
    LinearLayout rightLayout;

    DeItemViewHolder() {}
}
