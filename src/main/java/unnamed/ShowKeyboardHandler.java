/*
 * Toggles the soft keyboard when it receives a message whose what is 1 and ignores every other
 * value.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.ixvovan.market.activitys.OpeningBankActivity;

public class ShowKeyboardHandler extends Handler{
	final OpeningBankActivity activity;
	public ShowKeyboardHandler(OpeningBankActivity activity){this.activity = activity;}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			InputMethodManager imm = (InputMethodManager) OpeningBankActivity.getActivity(activity).getSystemService(Context.INPUT_METHOD_SERVICE); // 获取输入法管理
			// toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so
			// two such messages in a row cancel out.
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); // 显示输入法	
			break;
		default:
			break;
		}
	}
}
