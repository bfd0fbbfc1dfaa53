package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * Drags the floating button with the finger. A release that moved less than the touch slop is a
 * tap; any other release lets the button slide to the nearer screen edge.
 */
class FabTouchListener implements View.OnTouchListener {
    final FloatingButtonManager owner;

    FabTouchListener(FloatingButtonManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) owner.actionView.getLayoutParams();
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchStartX = params.x;
                owner.touchStartY = params.y;
                owner.downX = rawX;
                owner.downY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // A slide animation owns the position until it ends.
                if (!owner.animating) {
                    owner.moveTo(owner.touchStartX + rawX - owner.downX, owner.touchStartY + rawY - owner.downY, params);
                }
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (Math.abs(rawX - owner.downX) < slop && Math.abs(rawY - owner.downY) < slop) {
                    owner.onButtonTap();
                } else if (!owner.animating) {
                    owner.lastAnimTime = System.currentTimeMillis();
                    owner.onDragEnd(params.x, params.y, params);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
