/*
 * On click, asks the fragment to look up the bank name once the card number field holds at least
 * 15 characters, the same threshold BankCardFocusListener uses.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.fragments.BalanceBankFragemet;

public class CardNumberConfirmListener implements View.OnClickListener {
	final BalanceBankFragemet fragment;

	public CardNumberConfirmListener(BalanceBankFragemet fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (CommonUtil.getString(fragment.getCardNumberInput(fragment)).length() >= 15) {
			// 调取银行类型接口
			fragment.queryBankName(fragment);
		}
	}
}
