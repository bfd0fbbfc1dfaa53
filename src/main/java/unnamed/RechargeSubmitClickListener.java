/*
 * Submit-button listener that checks the entered verification code and sends the final recharge
 * request. It chooses between two fragment calls by the balance title from AppConfig.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.fragments.RechargeMoneyFragemet;

public class RechargeSubmitClickListener implements View.OnClickListener{

	final RechargeMoneyFragemet fragment;
	
	public RechargeSubmitClickListener(RechargeMoneyFragemet fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// DO submit the request

		if (CommonUtil.getString(RechargeMoneyFragemet.getVerifyCodeInput(this.fragment)).length() < 6) {
			// Codes shorter than six characters stop here with a toast. Six or more characters
			// pass this check unchanged.
			CommonUtil.getToast("请检查验证码是否有误", RechargeMoneyFragemet.getHostActivityRef(this.fragment));
			return;
		}

		if ("充值".equals(AppConfig.getBalanceTitle())) {
			// For the 充值 title it sends the user code, the card order code, the entered code and a
			// fixed "0".
			RechargeMoneyFragemet.callDepositAdvance(this.fragment,RechargeMoneyFragemet.getUserCode(this.fragment),
					RechargeMoneyFragemet.getCardOrderCode(this.fragment),
					CommonUtil.getString(RechargeMoneyFragemet.getVerifyCodeInput(this.fragment)), "0");
		} else {
			// Any other title sends the deposit code, the card order code and the entered code
			// instead.
			RechargeMoneyFragemet.callSafeCardAdvance(this.fragment,RechargeMoneyFragemet.getDepositCode(this.fragment),
					RechargeMoneyFragemet.getCardOrderCode(this.fragment),
					CommonUtil.getString(RechargeMoneyFragemet.getVerifyCodeInput(this.fragment)));
		}
	}

}
