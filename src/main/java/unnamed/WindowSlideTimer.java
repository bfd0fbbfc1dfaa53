/*
 * Animates the floating button's window back to its minimum x position. Each tick sets x to
 * host.minX plus host.computeBounce of the elapsed time and the fixed offset, then updates the
 * window layout. On finish the button snaps exactly to minX, the host's expand direction and
 * animating flag are reset, and the menu position is refreshed and saved. The layout params are
 * read once at construction and mutated on every tick.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.WindowManager;

class WindowSlideTimer extends CountDownTimer {
    final FloatingButtonManager host;
    final int offset;
    WindowManager.LayoutParams layoutParams;

    WindowSlideTimer(FloatingButtonManager _host, long millisInFuture, long countDownInterval, int offset) {
        super(millisInFuture, countDownInterval);
        this.host = _host;
        this.offset = offset;
        // The view's own params object is reused, so each update writes straight into the button's
        // live layout.
        layoutParams = (WindowManager.LayoutParams) host.actionView.getLayoutParams();
    }

    @Override
    public void onFinish() {
        // 确保结束在这个偏移值上
        layoutParams.x = host.minX;
        host.windowManager.updateViewLayout(host.actionView, layoutParams);
        host.expandDirection = 0;
        host.animating = false;
        // The menu is moved and the position saved only after the final snap, so the stored value
        // is minX.
        host.updateMenuPosition();
        host.savePosition();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Elapsed time is measured against a fixed 500 ms, so it matches only a timer created for
        // 500 ms; with 300 ms left, passed is 200 and y is 40.
        long passed = 500 - millisUntilFinished;
        long y = passed / 5;
        layoutParams.x = host.minX + (int) host.computeBounce(y, offset);
        host.windowManager.updateViewLayout(host.actionView, layoutParams);
    }
}
