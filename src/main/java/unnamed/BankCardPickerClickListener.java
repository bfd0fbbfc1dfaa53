/*
 * Opens the fragment's other-card picker on every click, without the bankCount check that
 * BankCardPickClickListener makes.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.fragments.BalanceBankFragemet;

public class BankCardPickerClickListener implements View.OnClickListener {
	final BalanceBankFragemet fragment;

	public BankCardPickerClickListener(BalanceBankFragemet fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.otherBankCardPicker();
	}
}
