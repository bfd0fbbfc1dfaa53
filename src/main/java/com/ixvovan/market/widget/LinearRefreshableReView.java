package com.ixvovan.market.widget;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.OnLinearRefreshableReViewListener;
import unnamed.OnScrollRefreshableViewListener;

/**
 * The pull-down-to-refresh LinearLayout of ScrollRefreshableView, told to an
 * OnLinearRefreshableReViewListener and finished without the noData choice.
 */
public class LinearRefreshableReView extends ScrollRefreshableView {

	public LinearRefreshableReView(Context context) {
		super(context);
	}

	public LinearRefreshableReView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRefreshListener(final OnLinearRefreshableReViewListener listener) {
		super.setRefreshListener(new OnScrollRefreshableViewListener() {
			@Override
			public void onRefresh(ScrollRefreshableView view) {
				listener.onRefresh(LinearRefreshableReView.this);
			}
		});
	}

	/**
	 * Scrolls the header away and keeps it available for the next pull.
	 */
	public void finishRefresh() {
		finishRefresh(false);
	}
}
