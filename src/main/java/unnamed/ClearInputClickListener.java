/*
 * Closes the payment dialog and empties the password field, so the next time the dialog opens it
 * starts with no typed password.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseActivity;

public class ClearInputClickListener implements View.OnClickListener {
    final PurchaseActivity activity;

    public ClearInputClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PurchaseActivity.getPaymentDialog(activity).dismiss();
        PurchaseActivity.getPasswordEdit(activity).setText("");
    }
}
