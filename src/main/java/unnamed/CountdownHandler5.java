package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

/**
 * Shows the seconds left on the send button and restores the button when the count reaches 0. It
 * is built on the main thread, so the button is changed there.
 */
@SuppressLint("HandlerLeak")
public class CountdownHandler5 extends Handler {

	final Button sendCodeButton;

	CountdownHandler5(Button sendCodeButton) {
		this.sendCodeButton = sendCodeButton;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what > 0) {
			sendCodeButton.setText(msg.what + "秒以后可以重发");
		} else {
			sendCodeButton.setEnabled(true);
			sendCodeButton.setText("发送验证码");
		}
	}
}
