/*
 * Hides the view returned by getBankNameView on click; IdCardFocusListener shows it again when the
 * ID field gains focus with text in it.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.BankCardBoundActivity;

public class ClearIdCardButtonListener implements View.OnClickListener {
    final BankCardBoundActivity bankCardActivity;

    public ClearIdCardButtonListener(BankCardBoundActivity bankCardActivity) {
        this.bankCardActivity = bankCardActivity;
    }

    @Override
    public void onClick(View view) {
        BankCardBoundActivity.getBankNameView(bankCardActivity).setVisibility(View.GONE);
    }
}
