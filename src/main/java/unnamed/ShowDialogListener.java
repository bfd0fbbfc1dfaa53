/*
 * Click handler that shows the purchase screen's voucher dialog; the activity owns the dialog and
 * this handler only displays it.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseDeActivity;

public class ShowDialogListener implements View.OnClickListener {
    final PurchaseDeActivity activity;

    public ShowDialogListener(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PurchaseDeActivity.getVoucherDialog(activity).show();
    }
}
