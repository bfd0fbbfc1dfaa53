/*
 * Closes the shared error dialog. It first clears the card number field when the querying flag is
 * set, which BankCardSubmitListener does for a duplicate card.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BankCardBoundActivity;

public class ClearAndDismissClickListener implements View.OnClickListener {
    final BankCardBoundActivity bankCardActivity;

    public ClearAndDismissClickListener(BankCardBoundActivity bankCardActivity) {
        this.bankCardActivity = bankCardActivity;
    }

    @Override
    public void onClick(View view) {
        if (BankCardBoundActivity.isQuerying(bankCardActivity)) {
            BankCardBoundActivity.getCardNumberInput(bankCardActivity).setText("");
        }
        BankCardBoundActivity.getErrorDialog(bankCardActivity).dismiss();
    }
}
