/*
 * A ScrollView with a rubber-band effect on its first child. While the content is scrolled to the
 * top or bottom edge, finger moves shift the child's layout directly by the drag distance. The
 * child's top is kept within 200 pixels either way of the parent's top. The first shift saves the
 * child's original bounds. On finger up, the child is laid back at those bounds with a 200 ms
 * slide, and the saved bounds are cleared. The normal ScrollView handling still runs for every
 * event.
 */
package com.ixvovan.market.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 带有滚动视图
 *
 */
public class CustomerScrollView extends ScrollView {

    private Context context;
    private View child;
    /**
     * Y of the previous touch event; each move turns the change from it into a shift distance.
     */
    private float lastY;
    /**
     * Stays empty while the child sits at its normal place, and holds that place while it is
     * shifted.
     */
    private Rect originalRect = new Rect();


    public CustomerScrollView(Context context) {
        super(context);
        this.context = context;
    }

    public CustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        // Only the first child is shifted. Without a child, touches go straight to ScrollView.
        if (getChildCount() > 0) {
            child = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean isOntouch;
        if (null == child) {
            isOntouch = super.onTouchEvent(ev);
        } else {
            handleTouch(ev);
            isOntouch = super.onTouchEvent(ev);
        }
        return isOntouch;
    }

    /**
     * 处理Touch
     *
     * @param event
     */
    private void handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (canRestore()) {
                    resetChildPosition();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                // Positive when the finger moves up. For example, lastY 300 and y 250 give dy =
                // 50, which moves the child up 50.
                int dy = (int) (lastY - y);
                lastY = y;
                if (isAtEdge()) {
                    // Saved only on the first shift, so later moves cannot overwrite the original
                    // bounds with shifted ones.
                    if (originalRect.isEmpty()) {
                        originalRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                    }
                    int maxoffest = 200;
                    // Skips a shift that would put the top outside (-200, 200). For example, a top
                    // of 180 with dy -30 would give 210, so the child stays put, though ScrollView
                    // still gets the event.
                    if (!((child.getTop() - dy) < maxoffest && (child.getTop() - dy) > -maxoffest)) return;
                    child.layout(child.getLeft(), child.getTop() - dy, child.getRight(), child.getBottom() - dy);
                }
                break;
            }
        }
    }


    private boolean isAtEdge() {
        // The largest scroll position. scrollY equals 0 at the top and equals this value at the
        // bottom.
        int offset = child.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();

        return (scrollY == 0 || scrollY == offset);
    }


    private boolean canRestore() {
        return !originalRect.isEmpty();
    }

    private void resetChildPosition() {
        final TranslateAnimation anim = new TranslateAnimation(
                0,
                0,
                child.getTop(),
                originalRect.top);
        // The layout change below takes effect at once, and the animation only slides the drawing
        // from the shifted top over 200 ms.
        anim.setDuration(200);
        child.startAnimation(anim);
        child.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
        // Cleared so canRestore is false until the next edge drag saves fresh bounds.
        originalRect.setEmpty();
    }
}
