/*
 * Timer task that posts one message per tick to a handler, carrying the seconds left.
 */
package unnamed;

import android.os.Message;

import com.ixvovan.market.activitys.VerificationCodeActivity;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {		//自定义计时器处理类

	int remainingSeconds = 60;

	final VerificationCodeActivity activity;
	CountdownHandler countdownHandler;
	public CountdownTask(VerificationCodeActivity activity){
		this.activity = activity;
		countdownHandler = new CountdownHandler(activity);

	}
	
	@Override
	public void run() {
		Message message = new Message();
		// Posts the value before decrementing, so ticks run 60 down to 0; the tick that posts 0
		// also cancels the task, yet still sends it.
		message.what = remainingSeconds--;
		if (remainingSeconds
				== -1) {
			cancel();
		}
		countdownHandler.sendMessage(message);
	}
}
