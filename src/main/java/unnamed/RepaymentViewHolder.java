/*
 * Caches the arrow, text and detail-section views of one repayment row so RepaymentListAdapter can
 * refill recycled rows without repeated findViewById calls.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class RepaymentViewHolder
{
    final RepaymentListAdapter adapter;
    ImageView arrowIcon;
    TextView capitalText;
    /**
     * The section RepaymentListAdapter switches between VISIBLE and GONE from the item's
     * isShowHide flag.
     */
    LinearLayout detailLayout;
    TextView endDateText;
    TextView interestText;
    TextView principalText;
    TextView termText;

    RepaymentViewHolder(RepaymentListAdapter repaymentlistadapter)
    {
        adapter = repaymentlistadapter;
    }
}
