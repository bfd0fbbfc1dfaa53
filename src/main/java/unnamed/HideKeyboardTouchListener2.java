/*
 * Touch listener that hides the amount field's soft keyboard whenever the user drags on the
 * purchase screen.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixvovan.market.activitys.PurchaseDeActivity;

public class HideKeyboardTouchListener2 implements View.OnTouchListener {
    final PurchaseDeActivity activity;

    public HideKeyboardTouchListener2(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The keyboard hides while the user drags.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.amountInput.getWindowToken(), 0);
        }
        // Returning false leaves the event unconsumed, so scrolling and clicks still reach the
        // view's normal handling.
        return false;
    }
}
