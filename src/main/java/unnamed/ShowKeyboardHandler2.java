/*
 * Message handler for the deposit purchase screen that toggles the soft keyboard when a message
 * arrives with what equal to 1, and ignores any other code.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.ixvovan.market.activitys.PurchaseDeActivity;

public class ShowKeyboardHandler2 extends Handler {
    final PurchaseDeActivity activity;

    public ShowKeyboardHandler2(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ((InputMethodManager) PurchaseDeActivity.getContext(activity).getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                return;
        }
    }
}
