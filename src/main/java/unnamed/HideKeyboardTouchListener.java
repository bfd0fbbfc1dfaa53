/*
 * Hides the soft keyboard of the amount field's window whenever a drag gesture moves across the
 * attached view. The touch is still passed on, so scrolling and clicks behave as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixvovan.market.activitys.PurchaseActivity;

public class HideKeyboardTouchListener implements View.OnTouchListener {
    final PurchaseActivity activity;

    public HideKeyboardTouchListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Dragging hides the amount keyboard; returning false leaves the touch to other handlers.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.amountEdit.getWindowToken(), 0);
        }
        return false;
    }
}
