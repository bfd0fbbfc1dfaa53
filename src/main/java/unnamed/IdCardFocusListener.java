/*
 * Tracks focus on the ID card field: autoNext and pendingBind are cleared each time, while
 * cardEnabled follows the focus state.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BankCardBoundActivity;

public class IdCardFocusListener implements View.OnFocusChangeListener {
    final BankCardBoundActivity bankCardActivity;

    public IdCardFocusListener(BankCardBoundActivity bankCardActivity) {
        this.bankCardActivity = bankCardActivity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        bankCardActivity.autoNext = false;
        bankCardActivity.pendingBind = false;
        if (!b) {
            BankCardBoundActivity.getBankNameView(bankCardActivity).setVisibility(View.GONE);
            bankCardActivity.cardEnabled = false;
        } else {
            bankCardActivity.cardEnabled = true;
            // The bank name view appears only when the field gains focus with text in it;
            // ClearIdCardButtonListener hides it on click.
            if (!"".equals(BankCardBoundActivity.getIdCardInput(bankCardActivity).getText().toString().trim())) {
                BankCardBoundActivity.getBankNameView(bankCardActivity).setVisibility(View.VISIBLE);
            }
        }
    }
}
