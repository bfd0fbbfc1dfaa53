/*
 * Click handler that closes the payment-password dialog and empties its password field, so the
 * next time it opens no digits are entered.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseDeActivity;

public class ClearInputListener3 implements View.OnClickListener {
    final PurchaseDeActivity activity;

    public ClearInputListener3(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PurchaseDeActivity.getPaymentDialog(activity).dismiss();
        PurchaseDeActivity.getPasswordEdit(activity).setText("");
    }
}
