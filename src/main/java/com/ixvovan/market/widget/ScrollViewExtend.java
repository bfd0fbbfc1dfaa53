/*
 * ScrollView that leaves mostly horizontal drags to its children: once the summed horizontal
 * movement since ACTION_DOWN exceeds the summed vertical movement, it declines to intercept;
 * otherwise ScrollView's own interception decides.
 */
package com.ixvovan.market.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewExtend extends ScrollView {

	private float lastX;
	private float lastY;
	private float totalDeltaX;
	private float totalDeltaY;

	public ScrollViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// controll the direction of scroll . Not decide the event should be pass to children or not. 
	// 控制的是滑动方向，不决定事件是否继续传递
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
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
				// Totals add absolute per-event steps, so back-and-forth motion still counts;
				// steps (3,1) then (2,4) give 5 against 5, which does not decline.
				if (totalDeltaX > totalDeltaY) {
					return false;
				}
				break;
			default:
				break;
		}
		return super.onInterceptTouchEvent(event);
	}
}
