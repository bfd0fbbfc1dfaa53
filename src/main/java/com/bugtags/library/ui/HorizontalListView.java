/*
 * Lays out adapter items side by side and scrolls them by moving nextX and requesting a layout.
 * Each onLayout takes dx = currentX − nextX, recycles children pushed out of view, pulls new ones
 * from the adapter at either end, and places the rest starting at displayOffset. A fling runs in a
 * Scroller whose position is read on every layout, and another layout is posted while it runs. The
 * scroll limit maxX stays open until the last adapter item has been laid out. Static accessors
 * give the touch and gesture listener classes access to the private touch state.
 */
package com.bugtags.library.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EdgeEffect;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.ixvovan.market.R;

import java.util.LinkedList;

import unnamed.HorizontalGestureListener;
import unnamed.HorizontalTouchListener;
import unnamed.RequestLayoutTask;
import unnamed.ScrollState;

/**
 * A list that scrolls sideways. Only the items in view are attached; items scrolled out are
 * recycled. Taps, long presses, drags and flings come through a GestureDetector
 * (HorizontalGestureListener); a tap outside every item goes to the click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    /**
     * The adapter.
     */
    public ListAdapter listAdapter;
    /**
     * Scroll position the next layout moves to.
     */
    public int nextX;
    /**
     * Scroll position of the last layout pass, in pixels from the start of the list.
     */
    private int currentX;
    /**
     * Stays at MAX_VALUE, meaning no right limit, until determineMaxX sees the last adapter item
     * attached.
     */
    private int maxX = Integer.MAX_VALUE;
    /**
     * Adapter positions of the first and last attached children; both are -1 while nothing is
     * attached.
     */
    private int leftViewAdapterIndex = -1;
    private int rightViewAdapterIndex = -1;
    /**
     * Left edge of the first attached child, measured from the left padding. It is zero or
     * negative when that child is partly scrolled out.
     */
    private int displayOffset;
    private int dividerWidth;
    private Drawable divider;
    /**
     * Set by the observer and consumed by the next onLayout, which rebuilds the children at the
     * same scroll position.
     */
    private boolean dataChanged;
    private boolean blockTouchAction;
    private View viewBeingTouched;
    private View.OnClickListener onClickListener;
    private ScrollState scrollState = ScrollState.SCROLL_STATE_IDLE;
    private final Scroller flingTracker;
    private final GestureDetector gestureDetector;
    private final EdgeEffect edgeLeft;
    private final EdgeEffect edgeRight;
    /**
     * Views that scrolled out are handed back to the adapter as convertView. The queue is cleared
     * on reset because those views belong to the old data.
     */
    private final LinkedList<View> recycledViews = new LinkedList<View>();
    /**
     * One Rect is reused by getChildIndex for every hit test.
     */
    private final Rect rect = new Rect();
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A change keeps the scroll position, because onLayout rebuilds at the old currentX.
            dataChanged = true;
            blockTouchAction = false;
            unpressTouchedChild();
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Invalidation resets the list back to its start.
            blockTouchAction = false;
            unpressTouchedChild();
            reset();
            invalidate();
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        flingTracker = new Scroller(context);
        edgeLeft = new EdgeEffect(context);
        edgeRight = new EdgeEffect(context);
        HorizontalTouchListener touchListener = new HorizontalTouchListener(this);
        gestureDetector = new GestureDetector(context, new HorizontalGestureListener(this, touchListener));
        setOnTouchListener(touchListener);
        setWillNotDraw(false);
        if (attrs != null) {
            // Without the attribute the divider width is 0, which leaves no gap and draws no
            // divider.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BtgHorizontalListView);
            divider = a.getDrawable(R.styleable.BtgHorizontalListView_android_divider);
            dividerWidth = a.getDimensionPixelSize(R.styleable.BtgHorizontalListView_btg_dividerWidth, 0);
            a.recycle();
        }
    }

    public static GestureDetector getGestureDetector(HorizontalListView view) {
        return view.gestureDetector;
    }

    /**
     * Releases the item that the last down event pressed.
     */
    public static void unpressTouchedChild(HorizontalListView view) {
        view.unpressTouchedChild();
    }

    /**
     * Index of the attached child at (x, y), or -1.
     */
    public static int getChildIndex(HorizontalListView view, int x, int y) {
        // Hit rects are in this view's coordinates. Children are checked from left to right, and
        // the first that contains the point wins.
        for (int i = 0; i < view.getChildCount(); i++) {
            view.getChildAt(i).getHitRect(view.rect);
            if (view.rect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True while a down event only stopped a fling; that gesture selects nothing.
     */
    public static boolean isTouchBlocked(HorizontalListView view) {
        return view.blockTouchAction;
    }

    /**
     * Adapter position of the first attached child.
     */
    public static int getLeftViewAdapterIndex(HorizontalListView view) {
        return view.leftViewAdapterIndex;
    }

    public static View.OnClickListener getClickListener(HorizontalListView view) {
        return view.onClickListener;
    }

    /**
     * While the user scrolls this list, its parents must not take the touch stream.
     */
    public static void requestParentsDisallowInterceptTouchEvent(HorizontalListView view, Boolean disallowIntercept) {
        // Walks every ancestor, not only the direct parent, so no outer scroller can take over the
        // gesture.
        ViewParent parent = view.getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept.booleanValue());
            parent = parent.getParent();
        }
    }

    public static void setScrollState(HorizontalListView view, ScrollState state) {
        view.scrollState = state;
    }

    /**
     * Pulls the edge glow when a scroll of distance pixels runs past either end.
     */
    public static void updateOverscrollEffect(HorizontalListView view, int distance) {
        // target is where the scroll would land. The pull is the distance as a share of the width;
        // max(…,1) avoids dividing by zero before the first layout. Example: currentX 0, distance
        // −50, width 500 gives target −50 and a left pull of 0.1.
        int target = view.currentX + distance;
        if (target < 0) {
            view.edgeLeft.onPull((float) Math.abs(distance) / Math.max(view.getWidth(), 1));
        } else if (view.maxX != Integer.MAX_VALUE && target > view.maxX) {
            view.edgeRight.onPull((float) Math.abs(distance) / Math.max(view.getWidth(), 1));
        }
    }

    /**
     * onDown: stops a running fling and presses the item under the finger.
     */
    public boolean onDown(MotionEvent event) {
        // A down that arrives during a fling only stops it. Recording that lets the gesture
        // listener ignore the tap.
        blockTouchAction = !flingTracker.isFinished();
        // Stops the fling where it is now.
        flingTracker.forceFinished(true);
        scrollState = ScrollState.SCROLL_STATE_IDLE;
        unpressTouchedChild();
        if (!blockTouchAction) {
            int index = getChildIndex(this, (int) event.getX(), (int) event.getY());
            if (index >= 0) {
                viewBeingTouched = getChildAt(index);
                viewBeingTouched.setPressed(true);
                refreshDrawableState();
            }
        }
        return true;
    }

    /**
     * onFling: continues the scroll with the finger's speed.
     */
    public boolean onFling(MotionEvent first, MotionEvent second, float velocityX, float velocityY) {
        // The velocity is negated because a finger moving right shows earlier items, which means a
        // smaller x. The Scroller keeps the fling between 0 and maxX.
        flingTracker.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        scrollState = ScrollState.SCROLL_STATE_FLING;
        // The layout pass starts the fling loop in onLayout.
        requestLayout();
        return true;
    }

    private void unpressTouchedChild() {
        if (viewBeingTouched != null) {
            viewBeingTouched.setPressed(false);
            refreshDrawableState();
            viewBeingTouched = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Cleanup runs after the listeners have seen the event.
        boolean handled = super.dispatchTouchEvent(event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // After a release during a fling, the state stays FLING until onLayout sees the
            // Scroller finish.
            if (flingTracker.isFinished()) {
                scrollState = ScrollState.SCROLL_STATE_IDLE;
            }
            // Lets ancestors intercept touches again once the finger is up.
            requestParentsDisallowInterceptTouchEvent(this, Boolean.FALSE);
            edgeLeft.onRelease();
            edgeRight.onRelease();
            unpressTouchedChild();
        }
        return handled;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return listAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering stops the old adapter's changes from reaching this view.
        if (listAdapter != null) {
            listAdapter.unregisterDataSetObserver(dataObserver);
        }
        listAdapter = adapter;
        if (listAdapter != null) {
            listAdapter.registerDataSetObserver(dataObserver);
        }
        // A new adapter always starts at scroll position 0.
        reset();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * Views are removed without a layout request each time, and then a single layout is requested.
     */
    private void reset() {
        currentX = 0;
        nextX = 0;
        displayOffset = 0;
        leftViewAdapterIndex = -1;
        rightViewAdapterIndex = -1;
        maxX = Integer.MAX_VALUE;
        recycledViews.clear();
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (listAdapter == null) {
            return;
        }
        invalidate();
        // reset zeroes currentX, so the old value is kept and restored into nextX. Example: at 300
        // the children are rebuilt from position 0 and shifted left by 300.
        if (dataChanged) {
            int oldCurrentX = currentX;
            reset();
            nextX = oldCurrentX;
            dataChanged = false;
        }
        // Returns true while the fling runs and advances it to the current time.
        if (flingTracker.computeScrollOffset()) {
            nextX = flingTracker.getCurrX();
        }
        // Clamps to [0, maxX] and stops a fling that hits either end.
        if (nextX < 0) {
            nextX = 0;
            flingTracker.forceFinished(true);
        } else if (nextX > maxX) {
            nextX = maxX;
            flingTracker.forceFinished(true);
        }
        // dx is negative when scrolling forward. Example: currentX 100 and nextX 160 give dx −60,
        // so every child moves 60 px left.
        int dx = currentX - nextX;
        // Removal runs before filling so the freed views can be reused in the same pass, and
        // positioning runs after both.
        removeNonVisibleChildren(dx);
        fillList(dx);
        positionChildren(dx);
        // Updated before determineMaxX, which measures from the new position.
        currentX = nextX;
        determineMaxX();
        if (!flingTracker.isFinished()) {
            // Each posted pass reads the Scroller again, so the fling keeps moving until it
            // finishes.
            post(new RequestLayoutTask(this));
        } else if (scrollState == ScrollState.SCROLL_STATE_FLING) {
            scrollState = ScrollState.SCROLL_STATE_IDLE;
        }
    }

    private void determineMaxX() {
        // The limit can be known only when the last adapter item is attached. Example: currentX
        // 200, last child right edge 700, width 600, no padding gives maxX 300. Content narrower
        // than the view gives 0.
        if (rightViewAdapterIndex == listAdapter.getCount() - 1 && getChildCount() > 0) {
            View last = getChildAt(getChildCount() - 1);
            maxX = Math.max(currentX + last.getRight() - (getWidth() - getPaddingRight()), 0);
        }
    }

    private void fillList(int dx) {
        int edge = 0;
        // getChildAt returns null when there are no children, so the fill then starts from edge 0.
        View last = getChildAt(getChildCount() - 1);
        if (last != null) {
            edge = last.getRight();
        }
        fillListRight(edge, dx);
        edge = 0;
        View first = getChildAt(0);
        if (first != null) {
            edge = first.getLeft();
        }
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, int dx) {
        // rightEdge + dx is where the last child will sit after this pass. Items are added while
        // the next one, after its divider, would start inside the width and the adapter has more.
        while (rightEdge + dx + dividerWidth < getWidth() && rightViewAdapterIndex + 1 < listAdapter.getCount()) {
            rightViewAdapterIndex++;
            // The first item added to an empty list is also the left end.
            if (leftViewAdapterIndex < 0) {
                leftViewAdapterIndex = rightViewAdapterIndex;
            }
            // poll gives null when nothing is recycled, and the adapter then builds a new view.
            View child = listAdapter.getView(rightViewAdapterIndex, recycledViews.poll(), this);
            addAndMeasureChild(child, -1);
            // No divider comes before adapter position 0.
            rightEdge += (rightViewAdapterIndex == 0 ? 0 : dividerWidth) + child.getMeasuredWidth();
        }
    }

    private void fillListLeft(int leftEdge, int dx) {
        // Prepends earlier items while space is left of the first child after the shift.
        while (leftEdge + dx - dividerWidth > 0 && leftViewAdapterIndex >= 1) {
            leftViewAdapterIndex--;
            View child = listAdapter.getView(leftViewAdapterIndex, recycledViews.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= leftViewAdapterIndex == 0 ? child.getMeasuredWidth() : dividerWidth + child.getMeasuredWidth();
            // displayOffset moves left by the room the prepended child takes, so the children
            // already attached keep their place on screen.
            displayOffset -= leftEdge + dx == 0 ? child.getMeasuredWidth() : dividerWidth + child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleChildren(int dx) {
        View child = getChildAt(0);
        // A child whose right edge falls at or left of 0 after the shift is out of view.
        // displayOffset grows by its width so the next child starts where it did.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += leftViewAdapterIndex == listAdapter.getCount() - 1 ? child.getMeasuredWidth() : dividerWidth + child.getMeasuredWidth();
            recycledViews.offer(child);
            removeViewInLayout(child);
            leftViewAdapterIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // Children that would start at or past the right edge are recycled from the end.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycledViews.offer(child);
            removeViewInLayout(child);
            rightViewAdapterIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void addAndMeasureChild(View child, int viewPos) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // Items without params get wrap-content width and full height.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Adding with preventRequestLayout set keeps this add, made during layout, from requesting
        // another layout.
        addViewInLayout(child, viewPos, params, true);
        // The height comes from the view's exact height minus vertical padding, following the
        // child's height param.
        int heightSpec = ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY),
                getPaddingTop() + getPaddingBottom(), params.height);
        // Only a fixed pixel width is forced. MATCH_PARENT and WRAP_CONTENT are negative, so both
        // measure unspecified and the child takes its natural width.
        int widthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }

    private void positionChildren(int dx) {
        if (getChildCount() > 0) {
            // Children are placed left to right from the shifted offset, separated by dividerWidth
            // and aligned to the top padding.
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childLeft = left + getPaddingLeft();
                int childTop = getPaddingTop();
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + dividerWidth;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (divider != null && dividerWidth > 0) {
            // Dividers go only between children, so none is drawn after the last.
            for (int i = 0; i < getChildCount() - 1; i++) {
                View child = getChildAt(i);
                divider.setBounds(child.getRight(), getPaddingTop(), child.getRight() + dividerWidth, getHeight() - getPaddingBottom());
                divider.draw(canvas);
            }
        }
        boolean glow = false;
        if (!edgeLeft.isFinished()) {
            // EdgeEffect draws along the top of its canvas. Rotating 270° and shifting by the
            // height lays it along the left edge, so its size is height by width.
            int restore = canvas.save();
            canvas.rotate(270);
            canvas.translate(-getHeight(), 0);
            edgeLeft.setSize(getHeight(), getWidth());
            glow |= edgeLeft.draw(canvas);
            canvas.restoreToCount(restore);
        }
        if (!edgeRight.isFinished()) {
            int restore = canvas.save();
            // Rotating 90° and shifting by the width lays the effect along the right edge.
            canvas.rotate(90);
            canvas.translate(0, -getWidth());
            edgeRight.setSize(getHeight(), getWidth());
            glow |= edgeRight.draw(canvas);
            canvas.restoreToCount(restore);
        }
        // Redraws again while either glow is still animating.
        if (glow) {
            invalidate();
        }
    }
}
