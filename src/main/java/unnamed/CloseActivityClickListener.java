/*
 * Finishes the bank-card activity when the attached view is clicked, so the screen closes without
 * submitting anything.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BankCardBoundActivity;

public class CloseActivityClickListener implements View.OnClickListener {
    final BankCardBoundActivity bankCardActivity;

    public CloseActivityClickListener(BankCardBoundActivity bankCardActivity) {
        this.bankCardActivity = bankCardActivity;
    }

    @Override
    public void onClick(View view) {
        bankCardActivity.finish();
    }
}
