/*
 * Close-button listener for RechargeSuccess that finishes the screen and then sets the same exit
 * animation pair as the back listener.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.RechargeSuccess;

public class RechargeSuccessCloseListener implements View.OnClickListener{

	final RechargeSuccess success;
	
	public RechargeSuccessCloseListener(RechargeSuccess success){
		this.success = success;
	}

	@Override
	public void onClick(View v) {
		success.finish();
		success.overridePendingTransition(2130968580, 2130968577);
		
	}
}
