/*
 * Handler that drives the resend countdown on the recharge fragment's confirm button. Each message
 * 0 either relabels the button with the seconds left and schedules the next tick, or, once the
 * count is zero, stops the ticks and restores the button for another request.
 */
package unnamed;

import com.ixvovan.market.R;

import android.os.Handler;
import android.os.Message;

import com.ixvovan.market.fragments.RechargeMoneyFragemet;

public class CaptchaCountdownHandler extends Handler{

	final RechargeMoneyFragemet fragment;
	
	public CaptchaCountdownHandler(RechargeMoneyFragemet fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			// one tick of the resend countdown
			if (RechargeMoneyFragemet.getCountdownSeconds(this.fragment) == 0) {
				// Clearing pending ticks ends the loop here, so no further relabelling follows.
				RechargeMoneyFragemet.getHandler(this.fragment).removeMessages(0);
				RechargeMoneyFragemet.getConfirmButton(this.fragment).setEnabled(true);
				RechargeMoneyFragemet.getConfirmButton(this.fragment).setText("发送验证码");
				RechargeMoneyFragemet.getConfirmButton(this.fragment).setTextColor(
						this.fragment.getResources().getColor(R.color.orange));
				// Resetting to 60 means the next request starts a full countdown.
				RechargeMoneyFragemet.setCountdownSeconds(this.fragment,60);
			} else {
				RechargeMoneyFragemet.getConfirmButton(this.fragment).setText(
						RechargeMoneyFragemet.getCountdownSeconds(this.fragment) + "秒以后可以重发");
				// The next tick is delayed by whatever getMaxAmount returns on the fragment.
				RechargeMoneyFragemet.getHandler(this.fragment).sendEmptyMessageDelayed(0,
						RechargeMoneyFragemet.getMaxAmount(this.fragment));
				// The label is shown before the decrement, so a start of 60 displays 60 down to 1,
				// and the tick after 1 reaches the reset branch.
				RechargeMoneyFragemet.decrementCountdown(this.fragment);
			}
		}
	}
}
