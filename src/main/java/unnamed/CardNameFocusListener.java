/*
 * Reacts to focus changes by clearing cardEnabled and autoNext each time and setting pendingBind
 * to match the focus state, so on focus gain the chosen bank is reset and on focus loss a bank
 * lookup may start.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BankCardBoundActivity;

public class CardNameFocusListener implements View.OnFocusChangeListener {
    final BankCardBoundActivity bankCardActivity;

    public CardNameFocusListener(BankCardBoundActivity bankCardActivity) {
        this.bankCardActivity = bankCardActivity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        bankCardActivity.cardEnabled = false;
        bankCardActivity.autoNext = false;
        // On losing focus the card layout hides. A bank lookup runs only when no bank is shown yet
        // but a card number has been typed.
        if (!b) {
            BankCardBoundActivity.getCardLayout(bankCardActivity).setVisibility(View.GONE);
            bankCardActivity.pendingBind = false;
            if ("".equals(BankCardBoundActivity.getBankPickerInput(bankCardActivity).getText().toString().trim()) && !"".equals(BankCardBoundActivity.getCardNumberInput(bankCardActivity).getText().toString().trim())) {
                BankCardBoundActivity.invokeBankQuery(bankCardActivity);
            }
        } else {
            bankCardActivity.pendingBind = true;
            // Gaining focus clears the chosen bank and disables submit, so a new lookup is needed
            // before QueryCardResponseHandler can enable it again.
            BankCardBoundActivity.getBankPickerInput(bankCardActivity).setText("");
            BankCardBoundActivity.getBankPickerInput(bankCardActivity).setHint("点击获取银行");
            BankCardBoundActivity.getSubmitButton(bankCardActivity).setEnabled(false);
            if (!"".equals(BankCardBoundActivity.getCardNumberInput(bankCardActivity).getText().toString().trim())) {
                BankCardBoundActivity.getCardLayout(bankCardActivity).setVisibility(View.VISIBLE);
            }
        }

    }
}
