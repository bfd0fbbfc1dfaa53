/*
 * Binds ProductInfo items to item_product_curr rows for ProductSortCurrActivity, showing the name,
 * formatted annual rate and person amount. A row is inflated only when no recycled view is passed
 * in, and its three text views are cached in a ProductSortCurrViewHolder kept as the view's tag.
 */
package unnamed;

import com.ixvovan.market.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvovan.market.activitys.ProductSortCurrActivity;

import java.util.List;

public class ProductSortCurrAdapter extends BaseAdapter {
	final ProductSortCurrActivity activity;

	private LayoutInflater inflater;
	private List<ProductInfo> products;

	/**
	 * Swaps the backing list; callers must call notifyDataSetChanged afterwards to redraw.
	 */
	public void setProducts(List<ProductInfo> products) {
		this.products = products;
	}

	public ProductSortCurrAdapter(ProductSortCurrActivity activity,
			Context context, List product) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.products = product;
	}

	@Override
	public int getCount() {
		return this.products.size();
	}

	@Override
	public Object getItem(int position) {
		return this.products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductSortCurrViewHolder holder = null;
		// Recycled rows reuse the tagged holder, so findViewById runs only once for each inflated
		// row.
		if (convertView == null) {
			holder = new ProductSortCurrViewHolder();

			convertView = inflater.inflate(R.layout.item_product_curr, parent,
					false);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_product_curr_name);
			holder.rateView = (TextView) convertView
					.findViewById(R.id.item_product_curr_rate);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.item_product_curr_num);
			convertView.setTag(holder);
		} else {
			holder = (ProductSortCurrViewHolder) convertView.getTag();
		}
		holder.nameView
				.setText(this.products.get(position).getProductName());
		holder.rateView
				.setText(NumberFormatUtil.rate2(this.products.get(position)
						.getAnnualRate()));
		// The + "" turns the amount into text; as an int, setText would take it as a resource id.
		holder.amountView.setText(this.products.get(position)
				.getPersonAmount()+"");
		return convertView;
	}

}
