package unnamed;

import android.view.View;
import android.widget.Button;

import com.ixvovan.market.activitys.PasswordSetActivity;
import com.loopj.android.http.RequestParams;

import java.util.Timer;
import java.util.UUID;

/**
 * The resend button of the register screen. It asks for a new SMS code the way the phone number
 * screen asked for the first one (register or reset, with a new random initial password), counts
 * the sends in "counter", and restarts the countdown when the server has sent the code.
 */
public class SendCodeClickListener implements View.OnClickListener {

	final PasswordSetActivity activity;
	final String phoneNumber;
	final Button sendCodeButton;
	final Timer timer;
	/** The phone number screen sent the first code with counter 1. */
	private int counter = 1;

	public SendCodeClickListener(PasswordSetActivity activity, String phoneNumber, Button sendCodeButton, Timer timer) {
		this.activity = activity;
		this.phoneNumber = phoneNumber;
		this.sendCodeButton = sendCodeButton;
		this.timer = timer;
	}

	@Override
	public void onClick(View v) {
		PasswordSetActivity.getProgressDialog(activity).show();
		CommonUtil.imageAnimation(PasswordSetActivity.getActivity(activity), PasswordSetActivity.getProgressDialog(activity));

		counter++;
		RequestParams params = new RequestParams("phone_number", phoneNumber);
		params.put("counter", String.valueOf(counter));
		if (PasswordSetActivity.isResetMode(activity)) {
			params.put("password", UUID.randomUUID().toString().replace("-", ""));
			AppHttpApiClient.userPhoneResetPwdPost(params, new PasswordSetCodeResponseHandler(this));
		} else {
			params.put("password", UUID.randomUUID().toString().replace("-", ""));
			AppHttpApiClient.userPhoneRegisterPost(params, new PasswordSetCodeResponseHandler(this));
		}
	}

	/**
	 * Disables the button and starts a new 60 s countdown on the screen's timer.
	 */
	void startCountdown() {
		sendCodeButton.setEnabled(false);
		timer.schedule(new CountdownTask4(activity, sendCodeButton), 0,
				PasswordSetActivity.getCountdownInterval(activity));
	}
}
