/*
 * Sticky-header click handler. It reads the series title and series id from the header's two text
 * views. Unless the id is 1, it opens ProductSortCurrActivity with the fragment's isCurrent flag,
 * the title as sort and the id as seriesid.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.ixvovan.market.R;
import com.ixvovan.market.activitys.ProductSortCurrActivity;
import com.ixvovan.market.fragments.ProductCurrFragment;

public class ProductCurrHeaderClickListener implements StickyListHeadersListView.OnHeaderClickListener {
    final ProductCurrFragment productCurrFragment;

    public ProductCurrHeaderClickListener(ProductCurrFragment productCurrFragment) {
        this.productCurrFragment = productCurrFragment;
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
        TextView sort = (TextView) header.findViewById(R.id.product_list_title_tv);
        TextView seriesid = (TextView) header.findViewById(R.id.product_list_title_count_tv);
        String s = sort.getText().toString().trim();
        // parseInt throws NumberFormatException when the trimmed count text is not an integer, and
        // nothing in this method catches it.
        int id = Integer.parseInt(seriesid.getText().toString().trim());
        // A header whose series id is 1 leads nowhere, so clicking it does nothing.
        if (id != 1) {
            Intent intent = new Intent(ProductCurrFragment.getHostActivity(productCurrFragment), ProductSortCurrActivity.class);
            intent.putExtra("isCurrent", ProductCurrFragment.getIsCurrent(productCurrFragment));
            intent.putExtra("sort", s);
            intent.putExtra("seriesid", id);
            productCurrFragment.startActivity(intent);
        }
    }
}
