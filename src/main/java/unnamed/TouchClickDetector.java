/*
 * Turns raw touch events passed to handleTouch into clicks on views. It saves the screen position
 * of each ACTION_DOWN. On an ACTION_UP at exactly that position, it finds the deepest view under
 * the point in the activity's decor view and reports it to the listener. The saved down position
 * carries over between calls, so events have to arrive in order, down before up.
 */
package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class TouchClickDetector {
	private float downX;

	private float downY;

	private ActivityListener listener;

	/**
	 * Depth-first search: children are tried in index order, and the first leaf whose window
	 * bounds contain the point wins. A ViewGroup with no matching child returns null, not itself.
	 */
	private View findTouchedView(View view, float x, float y) {
		int[] leftAndTop = new int[2];
		view.getLocationInWindow(leftAndTop);
		View result = null;
		if (isInsideRect(x, y, leftAndTop[0], leftAndTop[1], view.getWidth(),
				view.getHeight())) {
			if (view instanceof ViewGroup) {
				int count = ((ViewGroup) view).getChildCount();
				for (int i = 0; i < count; i++) {
					result = findTouchedView(((ViewGroup) view).getChildAt(i),
							x, y);
					if (result != null)
						break;
				}
			} else
				result = view;
		}
		return result;
	}

	private boolean isInsideRect(float x, float y, int left, int top, int width,
			int height) {
		// Edges are inclusive; for example, with left 0 and width 100, x = 100 still counts as
		// inside.
		if (x >= left && x <= left + width && y >= top && y <= top + height)
			return true;
		return false;
	}

	public void setListener(ActivityListener listener) {
		this.listener = listener;
	}

	public void handleTouch(Activity activity, MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getRawX();
			downY = ev.getRawY();
			return;
		}
		// Any other action, such as ACTION_MOVE, is ignored, and any movement before the release
		// cancels the click through the equality test.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			float currentX = ev.getRawX();
            float currentY = ev.getRawY();
            // a release at the exact press position counts as a click
            if (downX == currentX && downY == currentY) {
            	// view can be null when no leaf lies under the point, and the listener receives it
            	// unchanged.
            	View view = findTouchedView(activity.getWindow()
						.getDecorView(), ev.getRawX(), ev.getRawY());
    			if (listener != null)
    				listener.onViewClicked(view);
            }
            return;
		}
	}

}
