/*
 * Footer view for a list: it inflates one layout and switches between a hint text and a loading
 * indicator, either through setState's integer states or through normal() and loading(). The inner
 * content view's bottom margin can be set and read, and hide() and show() collapse the content to
 * zero height or restore its natural height.
 */
package com.ixvovan.market.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovan.market.R;

public class XListViewFooter extends LinearLayout {
	
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;
	
	private View contentView;
	private View loadingView;
	private TextView hintText;
	private Context context;
	private LinearLayout rootLayout;
	
	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}
	
	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}


	
	public void setState(int state) {
		// Both indicators are hidden first so exactly one is visible after the branch. 1 means
		// ready, 2 means loading, and any other value, such as 0, shows the normal hint.
		hintText.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.INVISIBLE);
		hintText.setVisibility(View.INVISIBLE);
		if(state == STATE_READY) {
			hintText.setVisibility(View.VISIBLE);
			hintText.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == STATE_LOADING) {
			loadingView.setVisibility(View.VISIBLE);
		} else {
			// normal state
			hintText.setVisibility(View.VISIBLE);
			hintText.setText(R.string.xlistview_footer_hint_normal);
		}
	}
	
	public void setBottomMargin(int height) {
		// Negative heights are ignored, leaving the previous margin in place.
		if(height < 0)
			return;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		params.bottomMargin = height;
		contentView.setLayoutParams(params);
	}
	
	public int getBottomMargin() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		return params.bottomMargin;
	}
	
	public void isVisibility(boolean visible) {
		if(visible) {
			rootLayout.setVisibility(View.VISIBLE);
		} else {
			rootLayout.setVisibility(View.GONE);
		}
	}
	
	private void initView(Context context) {
		this.context = context;
		rootLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.component_xlistview_footer, null);
		addView(rootLayout);
		// Set after inflating with no parent, because such inflation drops the XML root's layout
		// params; the footer spans the full width.
		rootLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		contentView = rootLayout.findViewById(R.id.xlistview_footer_content);
		loadingView = rootLayout.findViewById(R.id.xlistview_footer_progressbar);
		hintText = (TextView) rootLayout.findViewById(R.id.xlistview_footer_hint_textview);
	}
	
	/**
	 * Toggles the indicators without changing the hint's text, unlike setState.
	 */
	public void normal() {
		hintText.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
	}
	
	public void loading() {
		hintText.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
	}
	
	public void hide() {
		LayoutParams params = (LayoutParams) contentView.getLayoutParams();
		// Height 0 collapses the content but keeps it in the hierarchy, so show() can restore
		// WRAP_CONTENT later.
		params.height = 0;
		contentView.setLayoutParams(params);
	}
	
	public void show() {
		LayoutParams params = (LayoutParams) contentView.getLayoutParams();
		params.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(params);
	}
}
