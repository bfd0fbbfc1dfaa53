/*
 * Pull-down header for a list: its inflated content starts at zero height and grows through
 * setVisiableHeight as the caller drags. setState moves between normal, ready and refreshing. It
 * swaps the arrow and progress bar and rotates the arrow with two prepared animations, comparing
 * the new state with the previous one to pick the transition.
 */
package com.ixvovan.market.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvovan.market.R;

public class XListViewHeader extends LinearLayout {
	
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_REFRESHING = 2;
	
	private LinearLayout contentLayout;
	
	
	private Animation rotateUpAnimation;
	private Animation rotateDownAnimation;
	
	private final int rotateDuration = 180;

	private int state = 0;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView hintText;
	
	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}
	
	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.component_xlistview_header, null);
		// Height 0 starts the header collapsed.
		addView(contentLayout, headerParams);
		// Bottom gravity anchors the content to the lower edge, so increasing the height reveals
		// it from the bottom.
		setGravity(Gravity.BOTTOM);
		arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow);
		hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
		// Rotations turn about the arrow's centre over 180 ms. fillAfter keeps the final angle, so
		// the arrow stays flipped after the up animation until the down one or clearAnimation
		// resets it.
		rotateUpAnimation = new RotateAnimation(0f, -180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setDuration(rotateDuration);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setDuration(rotateDuration);
		rotateDownAnimation.setFillAfter(true);
	}

	public void setState(int state) {
		// Repeating the current state does nothing, which keeps the arrow from re-animating on
		// every drag step.
		if(state == this.state)
			return;
		if(state == STATE_REFRESHING) {
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}
		switch (state) {
			case STATE_NORMAL:
				// Returning from ready flips the arrow back; returning from refreshing just clears
				// the animation, showing the arrow at its unrotated angle.
				if(this.state == STATE_READY)
					arrowImage.startAnimation(rotateDownAnimation);
				if(this.state == STATE_REFRESHING)
					arrowImage.clearAnimation();
				hintText.setText(R.string.xlistview_header_hint_normal);
				break;
			case STATE_READY:
				if(this.state != STATE_READY) {
					arrowImage.clearAnimation();
					arrowImage.startAnimation(rotateUpAnimation);
					hintText.setText(R.string.xlistview_header_hint_ready);
				}
				break;
			case STATE_REFRESHING:
				hintText.setText(R.string.xlistview_header_hint_refreshing);
				break;
		}	
		// Stored last, so the switch above compares against the previous state.
		this.state = state;
	}
	
	public void setVisiableHeight(int height) {
		if(height < 0)
			height = 0;
		LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
		headerParams.height = height;
		contentLayout.setLayoutParams(headerParams);
	}
	
	public int getVisiableHeight() {
		// Returns the height from the last layout pass, so right after setVisiableHeight it can
		// still report the old value.
		return contentLayout.getHeight();
	}
}
