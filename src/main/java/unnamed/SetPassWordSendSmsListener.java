/*
 * Click listener that asks the activity to send the payment-password SMS for the stored user code
 * and phone number, with true as the third argument.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.SetPassWordDealActivity;

public class SetPassWordSendSmsListener implements View.OnClickListener{

	final SetPassWordDealActivity activity;
	
	public SetPassWordSendSmsListener(SetPassWordDealActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.sinaSendPaymentPwdSMS(SetPassWordDealActivity.getUserCode(activity), SetPassWordDealActivity.getPhoneNumber(activity), true);
		
	}

}
