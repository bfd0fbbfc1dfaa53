/*
 * Click listener for the step that asks for a verification code. It picks one of two fragment
 * requests by the balance title from AppConfig.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.fragments.RechargeMoneyFragemet;

public class RechargeNextClickListener implements View.OnClickListener{

	final RechargeMoneyFragemet fragment;
	
	public RechargeNextClickListener(RechargeMoneyFragemet fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// send verify code
		if ("充值".equals(AppConfig.getBalanceTitle())) {
			// When the title equals 充值, the deposit request is sent with the fragment's amount.
			RechargeMoneyFragemet.callRequestDeposit(this.fragment,RechargeMoneyFragemet.getAmount(this.fragment));
		} else {
			// Any other title, null included, calls the fragment's instance method with the bank
			// id, user code, name, id card, card number and card phone.
			this.fragment.sinaHostSafeCard(RechargeMoneyFragemet.getBankId(this.fragment),RechargeMoneyFragemet.getUserCode(this.fragment),
					RechargeMoneyFragemet.getAuthenticName(this.fragment),RechargeMoneyFragemet.getIdCard(this.fragment),
					RechargeMoneyFragemet.getCardNumber(this.fragment), RechargeMoneyFragemet.getCardPhone(this.fragment));
		}
	}

	
}
