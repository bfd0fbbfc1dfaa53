/*
 * Hides the bank tip view on click; PhoneFocusListener shows it again when the phone field gains
 * focus and is not empty.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BankCardBoundActivity;

public class ClearPhoneButtonListener implements View.OnClickListener {
    final BankCardBoundActivity bankCardActivity;

    public ClearPhoneButtonListener(BankCardBoundActivity bankCardActivity) {
        this.bankCardActivity = bankCardActivity;
    }

    @Override
    public void onClick(View view) {
        BankCardBoundActivity.getBankTipView(bankCardActivity).setVisibility(View.GONE);
    }
}
