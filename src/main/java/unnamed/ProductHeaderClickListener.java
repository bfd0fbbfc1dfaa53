/*
 * Opens a sorted product screen when a sticky header of series 3 or 5 is tapped in a
 * ProductFragment list; taps on any other header do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.ixvovan.market.R;
import com.ixvovan.market.activitys.ProductSortActivity;
import com.ixvovan.market.fragments.ProductFragment;

public class ProductHeaderClickListener implements StickyListHeadersListView.OnHeaderClickListener {

	final ProductFragment fragment;
	
	public ProductHeaderClickListener(ProductFragment instance){
		fragment = instance;
	}
	
	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header,
			int itemPosition, long headerId, boolean currentlySticky) {
		TextView title = (TextView) header
				.findViewById(R.id.id_product_list_header_content);
		TextView count = (TextView) header
				.findViewById(R.id.id_product_list_header_sid);
		String titleStr = title.getText().toString().trim();
		// The series id is read back from the header's text, so that view must hold a plain
		// integer; any other text makes parseInt throw NumberFormatException.
		int seriesId = Integer.parseInt(count.getText().toString().trim());
		if (seriesId == 3 || seriesId == 5) {
			Intent intent = new Intent( ProductFragment.getHostActivity(fragment),
					ProductSortActivity.class);
			// The sort screen gets the fragment's current flag, the trimmed header title and the
			// series id.
			intent.putExtra("isCurrent", ProductFragment.getIsCurrent(fragment));
			intent.putExtra("sort", titleStr);
			intent.putExtra("seriesid", seriesId);
			fragment.startActivity(intent);
		}
	}

}
