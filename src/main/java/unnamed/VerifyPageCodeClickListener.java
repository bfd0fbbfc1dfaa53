/*
 * Click listener for the resend control: it asks the activity to resend the SMS code through
 * callResendSms and then records the buyVerifyPageCode analytics event.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.VerificationCodeActivity;
import com.umeng.analytics.MobclickAgent;

public class VerifyPageCodeClickListener implements View.OnClickListener {

	final VerificationCodeActivity activity;

	public VerifyPageCodeClickListener(VerificationCodeActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		VerificationCodeActivity.callResendSms(activity);
		MobclickAgent.onEvent(activity, "buyVerifyPageCode");
	}
}
