/*
 * TimerTask that counts down from 60 and posts each value to a SetPassWordCountdownHandler, which
 * changes the button outside the Timer's thread.
 */
package unnamed;

import android.os.Message;

import com.ixvovan.market.activitys.SetPassWordDealActivity;

import java.util.TimerTask;

public class SetPassWordCountdownTask extends TimerTask {

	int secondsLeft = 60;
	SetPassWordCountdownHandler handler;
	final SetPassWordDealActivity activity;

	SetPassWordCountdownTask(SetPassWordDealActivity activity) {
		this.activity = activity;
		handler = new SetPassWordCountdownHandler(this.activity);
	}

	@Override
	public void run() {
		Message m = new Message();
		// Sends 60 down to 0, which is 61 messages, and cancels itself once the counter passes 0,
		// while the 0 message is still sent.
		m.what = secondsLeft--;
		if (secondsLeft == -1) {
			this.cancel();
		}
		handler.sendMessage(m);

	}

}
