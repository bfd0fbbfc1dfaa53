package com.emilsjolander.components.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Stand-in for the old StickyListHeaders library's adapter interface: an adapter whose rows fall
 * into groups, each group shown under one header. Adjacent rows with the same header id share the
 * header.
 */
public interface StickyListHeadersAdapter extends ListAdapter {
	View getHeaderView(int position, View convertView, ViewGroup parent);

	long getHeaderId(int position);
}
