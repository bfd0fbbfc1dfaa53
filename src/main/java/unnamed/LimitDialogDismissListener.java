/*
 * Dismisses the fragment's limit dialog on click, reaching the fragment through the owning
 * SubmitBankCardClickListener's package-private field.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.fragments.BalanceBankFragemet;

class LimitDialogDismissListener implements View.OnClickListener {
	final SubmitBankCardClickListener owner;

	LimitDialogDismissListener(SubmitBankCardClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		BalanceBankFragemet.getLimitDialog(owner.fragment).dismiss();
	}
}
