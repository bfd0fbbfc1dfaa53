/*
 * After every edit of the watched text, resets the bank icon to resource id 2130837759, clears the
 * bank name and shows a tap-to-fetch hint. The empty name makes SubmitBankCardClickListener reject
 * a new card until another lookup fills it.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixvovan.market.fragments.BalanceBankFragemet;

public class BankNameTextWatcher implements TextWatcher {
	final BalanceBankFragemet fragment;

	public BankNameTextWatcher(BalanceBankFragemet fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void afterTextChanged(Editable s) {
		BalanceBankFragemet.getBankIconView(fragment).setImageResource(2130837759);
		BalanceBankFragemet.getBankNameView(fragment).setText("");
		BalanceBankFragemet.getBankNameView(fragment).setHint("点击获取银行");
	}
}
