/*
 * Checks the amount typed on the recharge screen when the button is clicked, and calls
 * submitDeposit only for a whole number that is at least 100 and no more than the card's
 * per-purchase limit. The first failing check shows a toast or opens the limit dialog and stops.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.RechargeMoneyActivity;

public class RechargeAmountClickListener implements View.OnClickListener{

	final RechargeMoneyActivity activity;
	
	public RechargeAmountClickListener(RechargeMoneyActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		try {
		if ("".equals(CommonUtil.getString(RechargeMoneyActivity.getAmountEdit(activity)))) {
			CommonUtil.getToast("请输入充值金额", RechargeMoneyActivity.getSelf(activity));
		}else if (Integer.parseInt( CommonUtil.getString(RechargeMoneyActivity.getAmountEdit(activity))) < 100) {
			CommonUtil.getToast("充值金额100元起", RechargeMoneyActivity.getSelf(activity));
		}else if (RechargeMoneyActivity.getPerPurchaseLimit(activity) < Integer.parseInt( CommonUtil.getString(RechargeMoneyActivity.getAmountEdit(activity)))) {
			RechargeMoneyActivity.getLimitDialog(activity).show();
			RechargeMoneyActivity.getLimitMessageView(activity).setText("所选银行卡单笔限额"+RechargeMoneyActivity.getPerPurchaseLimit(activity)+",请修改购买金额");
			RechargeMoneyActivity.getConfirmButton(activity).setText("好的");
			// Each time, the confirm button gets a fresh RechargeLimitDismissListener, which
			// closes the dialog without submitting.
			RechargeMoneyActivity.getConfirmButton(activity).setOnClickListener(new RechargeLimitDismissListener(this));
		}else{
			RechargeMoneyActivity.submitDeposit(activity, CommonUtil.getString(RechargeMoneyActivity.getAmountEdit(activity)));
		}
		} catch (NumberFormatException e) {
			CommonUtil.getToast("请输入正确的充值金额", RechargeMoneyActivity.getSelf(activity));
		}
		
	}

}
