/*
 * Back-button listener for RechargeSuccess that closes the screen. It calls
 * overridePendingTransition right after finish so its animation pair applies to this close.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.RechargeSuccess;

/**返回监听*/
public class RechargeSuccessBackListener implements View.OnClickListener{

	final RechargeSuccess success;
	
	public RechargeSuccessBackListener(RechargeSuccess success){
		this.success = success;
	}
	
	@Override
	public void onClick(View v) {
		success.finish();
		success.overridePendingTransition(2130968580, 2130968577);
		
	}
}
