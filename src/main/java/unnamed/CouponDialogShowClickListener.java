/*
 * Opens the voucher picker dialog when the attached view is clicked; choices made there arrive
 * through CouponItemClickListener.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseActivity;

public class CouponDialogShowClickListener implements View.OnClickListener {
    final PurchaseActivity activity;

    public CouponDialogShowClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PurchaseActivity.getVoucherDialog(activity).show();
    }
}
