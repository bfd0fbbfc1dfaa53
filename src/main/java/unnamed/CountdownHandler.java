/*
 * Receives countdown ticks and updates the send-code button: a remaining-seconds label while the
 * count is positive, then re-enabled with its send prompt at zero.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.ixvovan.market.activitys.VerificationCodeActivity;

@SuppressLint("HandlerLeak")
public class CountdownHandler extends Handler {		//自定义计时器类
	
	final VerificationCodeActivity activity;
	CountdownHandler(VerificationCodeActivity activity){this.activity = activity;}
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.what > 0) {
			activity.getCodeButton.setText(message.what + "秒以后可以重发");
		} else {
			activity.getCodeButton.setEnabled(true);
			activity.getCodeButton.setText("点击发送验证码");
		}
	}
}
