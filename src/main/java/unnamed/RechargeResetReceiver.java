/*
 * Broadcast receiver that resets the recharge fragment for a chosen card. It restarts the code
 * countdown and greys the confirm button. It then copies card, identity, limit and code values
 * from static fields of BalanceBankFragemet and rebuilds the bank title, logo and limit label from
 * them. The order matters, because later steps read values set earlier.
 */
package unnamed;

import com.ixvovan.market.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixvovan.market.fragments.BalanceBankFragemet;
import com.ixvovan.market.fragments.RechargeMoneyFragemet;

public class RechargeResetReceiver extends BroadcastReceiver {

	final RechargeMoneyFragemet fragment;

	public RechargeResetReceiver(RechargeMoneyFragemet fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Pending ticks are removed before the restart, so the old loop does not keep running
		// beside the new one.
		RechargeMoneyFragemet.getHandler(this.fragment).removeMessages(0);
		RechargeMoneyFragemet.getVerifyCodeInput(this.fragment).setText("");
		// The count is set to 60 before message 0 is posted, so the first tick shows the full 60
		// seconds.
		RechargeMoneyFragemet.setCountdownSeconds(this.fragment,60);
		RechargeMoneyFragemet.getHandler(this.fragment).sendEmptyMessage(0);
		RechargeMoneyFragemet.getConfirmButton(this.fragment).setEnabled(false);
		RechargeMoneyFragemet.getConfirmButton(this.fragment).setTextColor(this.fragment.getResources().getColor(R.color.gray_disabled));

		RechargeMoneyFragemet.setAuthenticName(this.fragment,BalanceBankFragemet.authenticName);
		RechargeMoneyFragemet.setIdCard(this.fragment,BalanceBankFragemet.idCardNumber);
		RechargeMoneyFragemet.setCardNumber(this.fragment,BalanceBankFragemet.bankCardNumber);
		RechargeMoneyFragemet.setCardPhone(this.fragment,BalanceBankFragemet.bankCardPhone);
		RechargeMoneyFragemet.setSending(this.fragment,BalanceBankFragemet.newCardSelected);
		// The per-day limit goes into the slot read back by getSinaTicket, and the per-purchase
		// limit into the one read by getSinaOrderCode.
		RechargeMoneyFragemet.setSinaTicket(this.fragment,BalanceBankFragemet.perDayLimit);
		RechargeMoneyFragemet.setSinaOrderCode(this.fragment,BalanceBankFragemet.perPurchaseLimit);
		RechargeMoneyFragemet.setBankId(this.fragment,BalanceBankFragemet.bankId);
		// The bank id indexes both bankNames and bankLogoResIds, so it must be set first and lie
		// inside both arrays. An id outside them throws ArrayIndexOutOfBoundsException.
		RechargeMoneyFragemet.setBankName(this.fragment,this.fragment.bankNames[RechargeMoneyFragemet.getBankId(this.fragment)]);
		RechargeMoneyFragemet.getBankLogo(this.fragment).setImageResource(this.fragment.bankLogoResIds[RechargeMoneyFragemet.getBankId(this.fragment)]);
		// The title is the bank name followed by the masked card number in parentheses.
		RechargeMoneyFragemet.getBalanceTitleView(this.fragment).setText(RechargeMoneyFragemet.getBankName(this.fragment)+ "("+ BankCardUtils.maskBankCardNumber(RechargeMoneyFragemet.getCardNumber(this.fragment))
			+ ")");
		RechargeMoneyFragemet.getBalanceLabel(this.fragment).setVisibility(View.VISIBLE);
		// The label shows the per-purchase limit first, then the per-day limit, both read back
		// from the values stored above.
		RechargeMoneyFragemet.getBalanceLabel(this.fragment).setText("单笔限额" + RechargeMoneyFragemet.getSinaOrderCode(this.fragment) + "，"
							+ "单日限额" + RechargeMoneyFragemet.getSinaTicket(this.fragment));

		// is sending card
		if (RechargeMoneyFragemet.isSending(this.fragment)) {
			// When the sending flag copied from newCardSelected is true, the limit label just made
			// visible is hidden again.
			RechargeMoneyFragemet.getBalanceLabel(this.fragment).setVisibility(View.GONE);
		}

		// The codes from the bank fragment replace any codes stored by an earlier request.
		RechargeMoneyFragemet.setDepositCode(this.fragment,BalanceBankFragemet.depositCode);
		RechargeMoneyFragemet.setCardOrderCode(this.fragment,BalanceBankFragemet.payToken);
		RechargeMoneyFragemet.setCardCode(this.fragment,BalanceBankFragemet.cardCode);

	}
	
}
