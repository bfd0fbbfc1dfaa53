/*
 * Opens the fragment's other-card picker when bankCount is above zero; with zero cards it shows a
 * toast saying no bank card has been bound yet.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.fragments.BalanceBankFragemet;

public class BankCardPickClickListener implements View.OnClickListener {
	final BalanceBankFragemet fragment;

	public BankCardPickClickListener(BalanceBankFragemet fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.bankCount > 0) {
			fragment.otherBankCardPicker();
		} else {
			CommonUtil.getToast("您还未绑定过银行卡", fragment.getHostContext(fragment));
		}
	}
}
