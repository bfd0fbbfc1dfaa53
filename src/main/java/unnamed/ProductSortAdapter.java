/*
 * Binds a list of ProductInfo to item_product rows for ProductSortActivity. getView inflates a row
 * once and caches its child views in a ProductSortViewHolder stored as the row's tag. On every
 * call it rebinds the tag, name, rate, period, repayment type and starting amount from the product
 * at that position. The list is held by reference and is swapped through setProducts.
 */
package unnamed;

import com.ixvovan.market.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovan.market.activitys.ProductSortActivity;

import java.util.List;

public class ProductSortAdapter extends BaseAdapter {
	final ProductSortActivity activity;

	private LayoutInflater inflater;
	private List<ProductInfo> products;

	/**
	 * Replaces the backing list without notifying anyone; the list view redraws only after
	 * notifyDataSetChanged is called.
	 */
	public void setProducts(List<ProductInfo> products) {
		this.products = products;
	}

	/**
	 * The raw List is assigned to List<ProductInfo> unchecked, so an element that is not a
	 * ProductInfo fails with ClassCastException only when its row is bound.
	 */
	public ProductSortAdapter(ProductSortActivity activity, Context context,
			List product) {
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
		ProductSortViewHolder holder = null;
		// A null convertView means there is no row to reuse, so item_product is inflated and each
		// child is looked up once. Recycled rows skip the lookups and read the holder back from
		// the tag.
		if (convertView == null) {
			holder = new ProductSortViewHolder(this);

			convertView = inflater
					.inflate(R.layout.item_product, parent, false);
			holder.tagView = (TextView) convertView
					.findViewById(R.id.item_product_tag);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_product_name);
			holder.rateView = (TextView) convertView
					.findViewById(R.id.item_product_rate);
			holder.periodView = (TextView) convertView
					.findViewById(R.id.item_product_period);
			holder.repaymentView = (TextView) convertView
					.findViewById(R.id.item_product_repaytype);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.item_product_limitamount);
			holder.detailLayout = (LinearLayout) convertView
					.findViewById(R.id.item_product_detail);
			holder.footerLayout = (LinearLayout) convertView
					.findViewById(R.id.item_product_footer);
			convertView.setTag(holder);
		} else {
			holder = (ProductSortViewHolder) convertView.getTag();
		}
		holder.tagView.setText(this.products.get(position).getOperationTag());
		int statusId = this.products.get(position).getTradeStatusId();
		// All three parts are made visible on every bind, so a recycled row shows them however it
		// was left.
		holder.detailLayout.setVisibility(View.VISIBLE);
		holder.repaymentView.setVisibility(View.VISIBLE);
		holder.footerLayout.setVisibility(View.VISIBLE);
		// Status 1 and status 4 each get their own tag background. Any other value, including 0
		// from a missing trade_status_id, falls back to type_zhiding.
		if (1 == statusId) {
			holder.tagView.setBackgroundResource(R.drawable.type_baoying);
		} else if (4 == statusId) {
			holder.tagView.setBackgroundResource(R.drawable.type_sold_out);
		} else {
			holder.tagView.setBackgroundResource(R.drawable.type_zhiding);
		}
		holder.nameView.setText(this.products.get(position).getProductName());
		holder.rateView.setText(NumberFormatUtil.rate2(this.products
				.get(position).getAnnualRate()));
		// Appending "" makes the period a String, so setText shows it as text; an int would
		// instead be looked up as a resource id.
		holder.periodView.setText(this.products.get(position)
				.getFinancialPeriod() + "");
		holder.repaymentView.setText(this.products.get(position)
				.getRepaymentTypeName());
		holder.amountView.setText(NumberFormatUtil.rate2KSeparator(this.products
				.get(position).getStartingAmount()));
		return convertView;
	}

}
