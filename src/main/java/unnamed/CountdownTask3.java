/*
 * Timer task counting down from 60: each run posts the current value to a CountdownHandler2 and
 * then decrements it. After it posts 0, countdown becomes -1 and the task cancels itself, so 61
 * ticks are sent in all.
 */
package unnamed;

import android.os.Message;

import com.ixvovan.market.activitys.BalanceCodeActivity;

import java.util.TimerTask;

public class CountdownTask3 extends TimerTask {

	final BalanceCodeActivity activity;
	CountdownHandler2 handler;
	int countdown = 60;

	public CountdownTask3(BalanceCodeActivity activity) {
		this.activity = activity;
		handler = new CountdownHandler2(activity);
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = countdown--;
		if (countdown == -1) {
			cancel();
		}
		handler.sendMessage(msg);
	}
}
