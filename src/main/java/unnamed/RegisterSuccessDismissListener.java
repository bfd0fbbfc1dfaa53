/*
 * Click listener that dismisses the registration-success voucher dialog.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.RegisterSuccessActivity;

/**隐藏奖励详情的监听*/
public class RegisterSuccessDismissListener implements View.OnClickListener{

	final RegisterSuccessActivity activity;
	
	public RegisterSuccessDismissListener(RegisterSuccessActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		RegisterSuccessActivity.getVoucherDialog(activity).dismiss();
	}

}
