/*
 * TimerTask that counts down from 60 and posts each value to a RechargeCountdownHandler, so the
 * button changes are made by the handler rather than on the Timer's thread.
 */
package unnamed;

import android.os.Message;

import com.ixvovan.market.activitys.RechargeMoneyActivity;

import java.util.TimerTask;

public class RechargeCountdownTask extends TimerTask{
	
	int secondsLeft = 60;
	RechargeCountdownHandler handler;
	final RechargeMoneyActivity activity;
	
	RechargeCountdownTask(RechargeMoneyActivity activity){
		this.activity = activity;
		handler = new RechargeCountdownHandler(this.activity);
	}
	
	@Override
	public void run() {
		
		Message m = new Message();
		// Posts the current value and then decrements: 60, 59, …, 0, which is 61 messages. After 0
		// is taken the counter is -1, so the task cancels itself, but that last 0 is still sent.
		m.what = secondsLeft--;
		if (secondsLeft == -1) {
			this.cancel();
		}
		handler.sendMessage(m);
		
	}

}
