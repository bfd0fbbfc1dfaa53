package unnamed;

import android.os.Message;
import android.widget.Button;

import com.ixvovan.market.activitys.PasswordSetActivity;

import java.util.TimerTask;

/**
 * Resend countdown of the register screen. Posts 60, 59 … 0 to the send button's handler, one
 * value per timer period, and cancels itself after the 0.
 */
public class CountdownTask4 extends TimerTask {

	final PasswordSetActivity activity;
	CountdownHandler5 handler;
	int countdown = 60;

	public CountdownTask4(PasswordSetActivity activity, Button sendCodeButton) {
		this.activity = activity;
		handler = new CountdownHandler5(sendCodeButton);
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = countdown--;
		// The task is cancelled once 0 has been taken, yet that final 0 is still sent.
		if (countdown == -1) {
			cancel();
		}
		handler.sendMessage(msg);
	}
}
