/*
 * Handler that toggles the soft keyboard on the withdraw screen when it receives message 1; any
 * other message is ignored.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.ixvovan.market.activitys.WithdrawDepositActivity;

public class SoftInputHandler extends Handler {		//跳出软键盘类

	final WithdrawDepositActivity activity;
	public SoftInputHandler(WithdrawDepositActivity activity){ this.activity = activity; }
	
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 1:
				InputMethodManager imManager = (InputMethodManager) WithdrawDepositActivity.getActivity(activity).getSystemService(Context.INPUT_METHOD_SERVICE);
				// Toggles rather than shows, so a keyboard already up is hidden.
				imManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				break;
			default:
				break;
		}
	}
}
