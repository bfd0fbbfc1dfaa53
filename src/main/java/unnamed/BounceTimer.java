/*
 * Animates the floating action view back to the right edge: each tick sets its x to owner.maxX
 * minus an offset from owner.computeBounce, and onFinish places it exactly at maxX, sets
 * expandDirection to 1, clears animating, then updates the menu position and saves the position.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.WindowManager;

class BounceTimer extends CountDownTimer {
    WindowManager.LayoutParams layoutParams;
    final int direction;
    final FloatingButtonManager owner;

    BounceTimer(FloatingButtonManager floatingButtonManager, long millsTotal, long interval, int direction) {
        super(millsTotal, interval);
        this.owner = floatingButtonManager;
        this.direction = direction;
        this.layoutParams = (WindowManager.LayoutParams) owner.actionView.getLayoutParams();
    }

    @Override
    public void onFinish() {
        layoutParams.x = owner.maxX;
        owner.windowManager.updateViewLayout(owner.actionView, layoutParams);
        owner.expandDirection = 1;
        owner.animating = false;
        owner.updateMenuPosition();
        owner.savePosition();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Elapsed time in 5 ms steps, measured against a fixed 500 ms; with 400 ms left, t = (500
        // - 400) / 5 = 20.
        long t = (500L - millisUntilFinished) / 5L;
        int b = (int) owner.computeBounce(t, direction);
        layoutParams.x = owner.maxX - b;
        owner.windowManager.updateViewLayout(owner.actionView, layoutParams);
    }
}
