/*
 * Click handler that only dismisses the purchase screen's two-button dialog and changes no other
 * state.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseActivity;

public class DismissDialogListener5 implements View.OnClickListener {
    final PurchaseActivity activity;

    public DismissDialogListener5(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PurchaseActivity.getTwoButtonDialog(activity).dismiss();
    }
}
