/*
 * Receives countdown ticks from CountdownTask3 and sets the send-code button text to the remaining
 * seconds. A tick of zero or less re-enables the button and restores its send label, which ends
 * the countdown shown to the user.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.ixvovan.market.activitys.BalanceCodeActivity;

@SuppressLint("HandlerLeak")
public class CountdownHandler2 extends Handler {

	final BalanceCodeActivity activity;

	CountdownHandler2(BalanceCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what > 0) {
			BalanceCodeActivity.getSendCodeButton(activity).setText(msg.what + "秒以后可以重发");
		} else {
			BalanceCodeActivity.getSendCodeButton(activity).setEnabled(true);
			BalanceCodeActivity.getSendCodeButton(activity).setText("发送验证码");
		}
	}

}
