/*
 * Gesture callbacks for HorizontalListView. Down and fling go straight to the view; long press,
 * scroll and single tap work on the view's state through its static helpers. Each of those three
 * first clears the pressed child. Taps and long presses map the touch point to a child index, add
 * the left adapter index to get an adapter position, and report to the item listeners unless touch
 * is blocked. Scroll adds its distance to nextX and requests a layout, so the movement takes
 * effect in the next layout pass.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.bugtags.library.ui.HorizontalListView;

public class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView view;

    /**
     * Private; the public two-argument constructor below delegates here with the same view.
     */
    private HorizontalGestureListener(HorizontalListView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // The view's own onDown result is returned unchanged to the gesture detector.
        return this.view.onDown(event);
    }

    @Override
    public boolean onFling(MotionEvent first, MotionEvent second, float velocityX, float velocityY) {
        return this.view.onFling(first, second, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent event) {
        HorizontalListView.unpressTouchedChild(this.view);
        // Touch coordinates are truncated to whole pixels before the child lookup; a negative
        // result means no child was hit.
        int childIndex = HorizontalListView.getChildIndex(this.view, (int) event.getX(), (int) event.getY());
        // Only a non-negative child index is handled, and only while HorizontalListView.isTouchBlocked is
        // false.
        if (childIndex >= 0 && !HorizontalListView.isTouchBlocked(this.view)) {
            View child = this.view.getChildAt(childIndex);
            AdapterView.OnItemLongClickListener listener = this.view.getOnItemLongClickListener();
            if (listener != null) {
                // Position is the child index plus HorizontalListView.getLeftViewAdapterIndex. For example, child 2 with
                // an offset of 10 gives 12.
                int position = HorizontalListView.getLeftViewAdapterIndex(this.view) + childIndex;
                // The item id comes from listAdapter at the same adapter position that is passed
                // to the listener.
                boolean handled = listener.onItemLongClick(this.view, child, position, this.view.listAdapter.getItemId(position));
                if (handled) {
                    // Haptic constant 0 is HapticFeedbackConstants.LONG_PRESS; it fires only when
                    // the listener reports the long press as handled.
                    this.view.performHapticFeedback(0);
                }
            }
        }

    }

    @Override
    public boolean onScroll(MotionEvent first, MotionEvent second, float distanceX, float distanceY) {
        // Keeps parent views from intercepting the rest of the touch stream, so a containing
        // scroller does not take over the drag.
        HorizontalListView.requestParentsDisallowInterceptTouchEvent(this.view, Boolean.valueOf(true));
        HorizontalListView.setScrollState(this.view, ScrollState.SCROLL_STATE_TOUCH_SCROLL);
        // Unpressing here keeps a child from staying highlighted once the touch becomes a scroll.
        HorizontalListView.unpressTouchedChild(this.view);
        // Truncates distanceX into nextX, while the next call gets the rounded value. For example, 2.7
        // adds 2 but passes 3.
        this.view.nextX += (int) distanceX;
        HorizontalListView.updateOverscrollEffect(this.view, Math.round(distanceX));
        this.view.requestLayout();
        // Returning true reports every scroll as consumed.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        HorizontalListView.unpressTouchedChild(this.view);
        AdapterView.OnItemClickListener listener = this.view.getOnItemClickListener();
        int childIndex = HorizontalListView.getChildIndex(this.view, (int) event.getX(), (int) event.getY());
        // Same hit test as in onLongPress. A consumed tap returns true only when a child was hit,
        // touch is not blocked and an item click listener exists.
        if (childIndex >= 0 && !HorizontalListView.isTouchBlocked(this.view)) {
            View child = this.view.getChildAt(childIndex);
            int position = HorizontalListView.getLeftViewAdapterIndex(this.view) + childIndex;
            if (listener != null) {
                listener.onItemClick(this.view, child, position, this.view.listAdapter.getItemId(position));
                return true;
            }
        }

        // Reached when no child was hit, touch is blocked, or no item click listener is set. The
        // plain click listener runs only while touch is not blocked, and the method still returns
        // false.
        if (HorizontalListView.getClickListener(this.view) != null && !HorizontalListView.isTouchBlocked(this.view)) {
            HorizontalListView.getClickListener(this.view).onClick(this.view);
        }

        return false;
    }

    public HorizontalGestureListener(HorizontalListView view, HorizontalTouchListener touchListener) {
        this(view);
    }
}
