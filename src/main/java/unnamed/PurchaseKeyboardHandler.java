/*
 * Toggles PurchaseActivity's soft keyboard when it receives a message whose what is 1; messages
 * with other codes are ignored.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.ixvovan.market.activitys.PurchaseActivity;

public class PurchaseKeyboardHandler extends Handler {

	final PurchaseActivity activity;

	public PurchaseKeyboardHandler(PurchaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// toggleSoftInput with HIDE_NOT_ALWAYS hides the keyboard only when it was not shown with
		// SHOW_FORCED.
		case 1:
			InputMethodManager m = (InputMethodManager) PurchaseActivity
					.getActivity(this.activity).getSystemService(
							Context.INPUT_METHOD_SERVICE);
			// 切换软键盘显示状态
			m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		}
	}
}
