/*
 * Updates the recharge screen's send-code button from countdown messages posted by
 * RechargeCountdownTask, where msg.what carries the seconds remaining.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.ixvovan.market.activitys.RechargeMoneyActivity;

@SuppressLint("HandlerLeak")
public class RechargeCountdownHandler extends Handler{
	final RechargeMoneyActivity activity;
	
	RechargeCountdownHandler(RechargeMoneyActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// A positive count shows the remaining seconds with one text color. Zero re-enables the
		// button, restores its label and switches to the other color resource, ending the
		// countdown.
		if (msg.what > 0) {
			RechargeMoneyActivity.getSendCodeButton(activity).setText(msg.what+"秒以后可以重发");
			RechargeMoneyActivity.getSendCodeButton(activity).setTextColor(activity.getResources().getColor(2131296268));
		}else {
			RechargeMoneyActivity.getSendCodeButton(activity).setEnabled(true);
			RechargeMoneyActivity.getSendCodeButton(activity).setText("发送验证码");
			RechargeMoneyActivity.getSendCodeButton(activity).setTextColor(activity.getResources().getColor(2131296296));
		}
	}
}
