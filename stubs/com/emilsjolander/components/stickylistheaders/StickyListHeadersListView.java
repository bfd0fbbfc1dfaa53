package com.emilsjolander.components.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Stand-in for the old StickyListHeaders library's list view (package
 * com.emilsjolander.components.stickylistheaders), kept small: a ListView whose rows are shown under
 * their group's header. The first row of each group (where the adapter's header id changes) carries
 * the header above it, so list positions stay the adapter's positions. A tap on a header goes to the
 * OnHeaderClickListener. The header is not pinned to the top while the group scrolls.
 */
public class StickyListHeadersListView extends ListView {

	public interface OnHeaderClickListener {
		void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId,
				boolean currentlySticky);
	}

	private OnHeaderClickListener headerClickListener;

	public StickyListHeadersListView(Context context) {
		super(context);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter instanceof StickyListHeadersAdapter
				? new HeaderAdapter((StickyListHeadersAdapter) adapter) : adapter);
	}

	public void setOnHeaderClickListener(OnHeaderClickListener listener) {
		this.headerClickListener = listener;
	}

	/** One list row: the group's header (first row of a group only) above the adapter's row. */
	private static final class Row extends LinearLayout {
		View header;
		View item;
		int position;
		long headerId;

		Row(Context context) {
			super(context);
			setOrientation(VERTICAL);
		}
	}

	/** Shows the wrapped adapter's rows, adding each group's header to its first row. */
	private final class HeaderAdapter extends BaseAdapter {
		private final StickyListHeadersAdapter adapter;

		HeaderAdapter(StickyListHeadersAdapter adapter) {
			this.adapter = adapter;
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
			row.removeAllViews();
			row.position = position;
			row.headerId = adapter.getHeaderId(position);
			if (position == 0 || adapter.getHeaderId(position - 1) != row.headerId) {
				row.header = adapter.getHeaderView(position, row.header, parent);
				row.addView(row.header);
				if (headerClickListener != null) {
					row.header.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							headerClickListener.onHeaderClick(StickyListHeadersListView.this, v,
									row.position, row.headerId, false);
						}
					});
				} else {
					row.header.setOnClickListener(null);
					row.header.setClickable(false);
				}
			}
			row.item = adapter.getView(position, row.item, parent);
			row.addView(row.item);
			return row;
		}
	}
}
