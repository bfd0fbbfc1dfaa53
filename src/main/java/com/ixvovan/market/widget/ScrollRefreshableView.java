/*
 * Pull-to-refresh container: a vertical LinearLayout that places an inflated header above its
 * content child and hides it with a negative top margin. onInterceptTouchEvent takes over a
 * downward drag when the content child is at its top. onTouchEvent then moves the header by
 * changing its top margin, and on release snapToTarget either starts a refresh (margin above 0) or
 * hides the header again. Animated moves go through one Scroller, which computeScroll reads each
 * frame to set the margin. The listener is asked to refresh, and finishRefresh must be called
 * afterwards to collapse the header and record the refresh time.
 */
package com.ixvovan.market.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.ixvovan.market.R;

import java.util.Calendar;

import unnamed.OnScrollRefreshableViewListener;

public class ScrollRefreshableView extends LinearLayout {
	
	private float lastX;
	private float lastY;
	private float totalDeltaX;
	private float totalDeltaY;
	
	/**
	 * Top margin, in pixels, that hides the header. The header is made exactly -hiddenTopMargin
	 * (90) pixels tall, so this margin puts it just above the view's top edge; it is also the
	 * lower bound for margin changes.
	 */
	private int hiddenTopMargin = -90;
	/**
	 * Raw screen Y of the previous touch event. onInterceptTouchEvent and onTouchEvent both read
	 * and update it, so the first move handled here continues from where interception left off.
	 */
	private int lastTouchY;
	
	private boolean scrollLocked = false;

	private Context context;
	private Scroller scroller;
	private View headerView;
	private ImageView arrowImage;
	private TextView timeText;
	private ProgressBar progressBar;
	private TextView stateText;
	private LinearLayout infoLayout;
	private boolean refreshEnabled = true;
	private boolean refreshing = false;
	private OnScrollRefreshableViewListener refreshListener;
	/**
	 * Time of the last finished refresh, or of construction; updateTimeText measures elapsed time
	 * from it.
	 */
	Calendar lastRefreshTime;
	
	public ScrollRefreshableView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	public ScrollRefreshableView (Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		lastRefreshTime = Calendar.getInstance();
		scroller = new Scroller(context);
		// Inflated with no parent, so the XML root's layout params are dropped and replaced by
		// headerParams below.
		headerView = LayoutInflater.from(context).inflate(R.layout.component_refreshable_view_header, null);
		arrowImage = (ImageView)headerView.findViewById(R.id.refreshableview_header_arrow);
		progressBar = (ProgressBar)headerView.findViewById(R.id.refreshableview_header_progressbar);
		stateText = (TextView)headerView.findViewById(R.id.refreshableview_header_hint_textview);
		timeText = (TextView)headerView.findViewById(R.id.refreshableview_header_time);
		infoLayout = (LinearLayout)headerView.findViewById(R.id.refreshableview_header_info_layout);
		ScrollRefreshableView.LayoutParams headerParams = new ScrollRefreshableView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, -hiddenTopMargin);
		headerParams.topMargin = hiddenTopMargin;
		headerParams.gravity = Gravity.CENTER;
		// Added before any XML children are inflated into this layout, so the header is child 0
		// and the content is child 1, which isChildAtTop relies on.
		addView(headerView, headerParams);
		
		// With the margin at -90 this takes the hide branch and sets the down arrow.
		snapToTarget();
	}
	
	/**
	 * Shows only the largest non-zero unit of elapsed time: days, else hours, else minutes, each
	 * with a fixed suffix. For 5,400,000 ms, days is 0 and hours is 1 (minutes would be 90), so 1
	 * plus the hours suffix is shown. Under one minute the text is left unchanged.
	 */
	private void updateTimeText() {
		infoLayout.setVisibility(View.GONE);
		long now = Calendar.getInstance().getTimeInMillis();
		long last = lastRefreshTime.getTimeInMillis();
		long differ = now - last;
		int days = new Long(differ / (1000 * 3600 * 24)).intValue();
		int hours = new Long(differ / (1000 * 3600)).intValue();
		int minutes = new Long(differ / (1000 * 60)).intValue();
		if(days != 0)
			timeText.setText(days + "\u5929");
		else if(hours != 0)
			timeText.setText(hours + "\u5c0f\u65f6");
		else if(minutes != 0)
			timeText.setText(minutes + "\u5206\u949f");
	}

	// controll the direction of scroll . Not decide the event should be pass to children or not.
	@Override
	public boolean onInterceptHoverEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				totalDeltaX = 0;
				totalDeltaY = 0;
				lastX = event.getX();
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float curX = event.getX();
				float curY = event.getY();
				float deltaX = Math.abs(curX - lastX);
				float deltaY = Math.abs(curY - lastY);
				totalDeltaX += deltaX;
				totalDeltaY += deltaY;
				lastX = curX;
				lastY = curY;
				// Totals are sums of absolute per-event steps since ACTION_DOWN; for steps (5,2)
				// then (4,3) they reach 9 and 5, so the event is declined once horizontal motion
				// dominates.
				if (totalDeltaX > totalDeltaY) {
					return false;
				}
				break;
			default:
				break;
		}
		return super.onInterceptHoverEvent(event);
	}
	
	// controll the offset of scroll
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getRawY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchY = y;
				break;
			case MotionEvent.ACTION_UP:
				Log.i("LILITH", "ACTION_UP");
				snapToTarget();
				break;
			case MotionEvent.ACTION_MOVE:
				Log.i("LILITH", "ACTION_MOVE");
				int deltaY = y - lastTouchY;
				// && binds tighter than ||, so the step is applied whenever scrollLocked is false,
				// and otherwise only for steps of 0 to 5 pixels.
				if (deltaY < 6 && deltaY > -1 || !scrollLocked) {

					updateTimeText();
					moveHeader(deltaY);
				}
				// Stored even when the step is not applied, so the next delta is measured from
				// this event and skipped motion is not replayed.
				lastTouchY = y;
				break;
		}
		// Consumes every event so the rest of the gesture keeps arriving here once interception
		// has handed it over.
		return true;
	}
	
	// driver the view to fling
	private void snapToTarget() {
		LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
		Log.i("LILITH", "fling()" + headerParams.topMargin);
		// Releasing with the margin above 0 starts a refresh when refresh is enabled. Otherwise
		// the header is hidden again.
		if(refreshEnabled && headerParams.topMargin > 0){
			startRefresh();
			arrowImage.setImageResource(R.drawable.refreshable_view_arrow_up);
		} else {
			hideHeader();
			arrowImage.setImageResource(R.drawable.refreshable_view_arrow_down);
		}
	}

	// drive the view to hide the header
	private void hideHeader() {
		LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
		int topMargin = headerParams.topMargin;
		int destTopMargin = hiddenTopMargin;
		// Scroller takes a start and a delta: this moves by hiddenTopMargin from the current
		// margin, and computeScroll clamps the animated margin so it never goes below
		// hiddenTopMargin.
		scroller.startScroll(0, topMargin, 0, destTopMargin);
		// invalidate schedules a draw, which calls computeScroll and starts reading the animation.
		invalidate();
	}

	// start refreshing: show the progress bar, scroll the header fully into view and notify the listener
	private void startRefresh() {
		LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
		int topMargin = headerParams.topMargin;
		infoLayout.setVisibility(View.GONE);
		arrowImage.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		timeText.setVisibility(View.GONE);
		stateText.setVisibility(View.GONE);
		int destTopMargin = 0;
		// The delta is the distance to 0, so the animation ends with the whole header showing; a
		// margin of 40 scrolls by -40.
		scroller.startScroll(0, topMargin, 0, destTopMargin - topMargin);
		invalidate();
		// onRefresh is called as the animation starts, not when it ends; refreshing is only marked
		// when a listener exists.
		if (refreshListener != null) {
			refreshListener.onRefresh(this);
			refreshing = true;
		}
	}

	// driver the view to fling
	@Override
	public void computeScroll() {
		// computeScrollOffset returns false once the animation has finished, which ends the frame
		// loop kept alive by the invalidate calls below.
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
			// Clamping keeps any animation from pushing the header above its hidden position.
			int topMargin = Math.max(y, hiddenTopMargin);
			headerParams.topMargin = topMargin;
			headerView.setLayoutParams(headerParams);
			headerView.invalidate();
			invalidate();
		}
	}

	// drive the view of header to scroll
	private void moveHeader(int deltaY) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
		if (deltaY > 0) {
			// Downward drags are damped to 30% of the finger step. The compound assignment
			// truncates the sum toward zero: a step of 5 adds 1.5, taking margin 0 to 1 or -90 to
			// -88.
			layoutParams.topMargin += deltaY * 0.3f;
			headerView.setLayoutParams(layoutParams);
			headerView.invalidate();
			invalidate();
		} else {
			// Upward drags follow at 90%. A step that would pass the hidden position is dropped,
			// not clamped: at margin -85 a step of -10 gives -94, so the margin stays -85.
			int newTopMargin = (int) (layoutParams.topMargin + deltaY * 0.9f);
			Log.i("aa", String.valueOf(newTopMargin));
			if (newTopMargin >= hiddenTopMargin) {
				layoutParams.topMargin = newTopMargin;
				headerView.setLayoutParams(layoutParams);
				headerView.invalidate();
				invalidate();
			}
		}
		timeText.setVisibility(View.VISIBLE);
		stateText.setVisibility(View.VISIBLE);
		arrowImage.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		// Hint and arrow switch at margin 0, the same threshold snapToTarget uses to decide
		// whether release refreshes.
		if (layoutParams.topMargin > 0) {
			stateText.setText(R.string.release_to_refresh);
			arrowImage.setImageResource(R.drawable.refreshable_view_arrow_up);
		} else {
			stateText.setText(R.string.pull_down_to_refresh);
			arrowImage.setImageResource(R.drawable.refreshable_view_arrow_down);
		}
	}
	
	public void setRefreshEnabled(boolean refreshEnabled) {
		this.refreshEnabled = refreshEnabled;
	}

	public void setRefreshListener(OnScrollRefreshableViewListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	// stop refresh,
	public void finishRefresh(boolean noData) {
		// With noData the whole header leaves the layout; otherwise it stays visible while it
		// scrolls away.
		if(noData) {
			headerView.setVisibility(GONE);			
		} else {
			headerView.setVisibility(VISIBLE);
		}
		int topMargin = ((LinearLayout.LayoutParams) headerView.getLayoutParams()).topMargin;
		arrowImage.setVisibility(View.GONE);
		timeText.setVisibility(View.VISIBLE);
		scroller.startScroll(0, topMargin, 0, hiddenTopMargin);
		invalidate();
		refreshing = false;
		// Resets the reference time, so the next drag shows the time since this call.
		lastRefreshTime = Calendar.getInstance();
	}

	// control the scroll of view in listView
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int eventY = (int) event.getRawY();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				lastTouchY = eventY;
				break;
			case MotionEvent.ACTION_MOVE:
				// Step since the previous event; raw Y 300 then 310 gives 10. Only a downward step
				// over 6 pixels, with refresh enabled and the content at its top, takes the
				// gesture from the child. Everything else returns false so the child scrolls
				// normally.
				int s = eventY - lastTouchY;
				lastTouchY = eventY;
				if (s > 6) {
					if(refreshEnabled && isChildAtTop()) {
						return true;
					}
				}
				break;
		}
		return false;
	}
	
	private boolean isChildAtTop() {
		if (getChildCount() > 1) {
			View child = getChildAt(1);
			if (child instanceof ListView) {
				int firstVisiblePosition = ((ListView)child).getFirstVisiblePosition();
				View firstChild = ((ListView)child).getChildAt(0);
				// an empty list is always at its top
				if (firstChild == null) {
					return true;
				}
				int top = firstChild.getTop();
				int firstTop = ((ListView)child).getListPaddingTop();
				// Within 3 pixels counts as at the top: with padding top 10, a first child at 8
				// gives 2 and qualifies, but only at position 0.
				if (Math.abs(top - firstTop) < 3 && firstVisiblePosition == 0) {
					return true;
				} else {
					return false;
				}
			} else if(child instanceof ScrollView) {
				if(((ScrollView) child).getScrollY() == 0) {
					return true;
				} else {
					return false;
				}
			}
		}
		// Fewer than two children, or content of any other type, never allows a pull.
		return false;
	}
}
