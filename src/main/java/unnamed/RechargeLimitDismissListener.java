/*
 * Click listener for the limit dialog's confirm button that only dismisses the dialog, reaching
 * the activity through the RechargeAmountClickListener that created it.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.RechargeMoneyActivity;

class RechargeLimitDismissListener implements View.OnClickListener{

	final RechargeAmountClickListener amountListener;
	
	RechargeLimitDismissListener(RechargeAmountClickListener amountListener){
		this.amountListener = amountListener;
	}
	
	@Override
	public void onClick(View v) {
		RechargeMoneyActivity.getLimitDialog(amountListener.activity).dismiss();
	}

}
