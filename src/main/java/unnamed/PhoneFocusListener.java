/*
 * Tracks focus on the phone field. cardEnabled and pendingBind are cleared each time, autoNext
 * follows focus, and the bank tip view shows only when the field is focused with text present.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BankCardBoundActivity;

public class PhoneFocusListener implements View.OnFocusChangeListener {
    final BankCardBoundActivity bankCardActivity;

    public PhoneFocusListener(BankCardBoundActivity bankCardActivity) {
        this.bankCardActivity = bankCardActivity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        bankCardActivity.cardEnabled = false;
        bankCardActivity.pendingBind = false;
        if(!b) {
            bankCardActivity.autoNext = false;
            BankCardBoundActivity.getBankTipView(bankCardActivity).setVisibility(View.GONE);
        } else {
            bankCardActivity.autoNext = true;
            // ClearPhoneButtonListener hides this same tip view on click.
            if(!"".equals(BankCardBoundActivity.getPhoneInput(bankCardActivity).getText().toString().trim())) {
                BankCardBoundActivity.getBankTipView(bankCardActivity).setVisibility(View.VISIBLE);
            }
        }
    }
}
