/*
 * Checkbox listener that stores the checked state in the recharge fragment, then enables the
 * submit button exactly when the fragment reports the code as sendable.
 */
package unnamed;

import android.widget.CompoundButton;

import com.ixvovan.market.fragments.RechargeMoneyFragemet;

public class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener{

	final RechargeMoneyFragemet fragment;
	
	public AgreementCheckListener(RechargeMoneyFragemet fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
		RechargeMoneyFragemet.setCodeSendable(this.fragment,checked);
		// The flag is read back through isCodeSendable rather than reusing checked, so the button
		// follows whatever the fragment stored.
		RechargeMoneyFragemet.getSubmitButton(this.fragment).setEnabled(RechargeMoneyFragemet.isCodeSendable(this.fragment));
	}

}
