/*
 * Hides the card layout on click, the same view CardNameFocusListener shows while its field has
 * focus and a card number is typed.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BankCardBoundActivity;

public class HideCoverClickListener implements View.OnClickListener {
    final BankCardBoundActivity bankCardActivity;

    public HideCoverClickListener(BankCardBoundActivity bankCardActivity) {
        this.bankCardActivity = bankCardActivity;
    }

    @Override
    public void onClick(View view) {
        BankCardBoundActivity.getCardLayout(bankCardActivity).setVisibility(View.GONE);
    }
}
