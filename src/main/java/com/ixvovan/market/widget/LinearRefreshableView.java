package com.ixvovan.market.widget;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.OnLinearRefreshableViewListener;
import unnamed.OnScrollRefreshableViewListener;

/**
 * The pull-down-to-refresh LinearLayout of ScrollRefreshableView, told to an
 * OnLinearRefreshableViewListener and finished without the noData choice.
 */
public class LinearRefreshableView extends ScrollRefreshableView {

	public LinearRefreshableView(Context context) {
		super(context);
	}

	public LinearRefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRefreshListener(final OnLinearRefreshableViewListener listener) {
		super.setRefreshListener(new OnScrollRefreshableViewListener() {
			@Override
			public void onRefresh(ScrollRefreshableView view) {
				listener.onRefresh(LinearRefreshableView.this);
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
