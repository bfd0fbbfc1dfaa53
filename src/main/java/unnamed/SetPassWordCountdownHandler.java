/*
 * Updates the payment-password screen's send-code button from SetPassWordCountdownTask messages,
 * where msg.what is the seconds remaining.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.ixvovan.market.activitys.SetPassWordDealActivity;

@SuppressLint("HandlerLeak")
public class SetPassWordCountdownHandler extends Handler{
	final SetPassWordDealActivity activity;
	
	SetPassWordCountdownHandler(SetPassWordDealActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// While ticking, only the label changes, since the dim color was set when the code was
		// sent. Zero re-enables the button and restores its label and color.
		if (msg.what > 0) {
			SetPassWordDealActivity.getSendCodeButton(activity).setText(msg.what+"秒以后可以重发");
		}else {
			SetPassWordDealActivity.getSendCodeButton(activity).setEnabled(true);
			SetPassWordDealActivity.getSendCodeButton(activity).setText("立即获取");
			SetPassWordDealActivity.getSendCodeButton(activity).setTextColor(activity.getResources().getColor(2131296296));
		}
	}
}
