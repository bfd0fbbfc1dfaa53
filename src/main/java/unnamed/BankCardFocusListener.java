/*
 * Asks the fragment for a bank-name lookup when the card number field loses focus while holding 15
 * or more characters; gaining focus or shorter input does nothing.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.fragments.BalanceBankFragemet;

public class BankCardFocusListener implements View.OnFocusChangeListener {
	final BalanceBankFragemet fragment;

	public BankCardFocusListener(BalanceBankFragemet fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus == false && CommonUtil.getString(fragment.getCardNumberInput(fragment)).length() >= 15) {
			// 调取银行类型接口
			fragment.queryBankName(fragment);
		}
	}
}
