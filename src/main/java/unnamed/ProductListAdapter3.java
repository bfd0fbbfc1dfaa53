/*
 * Backs a product list with sticky section headers: each row shows one ProductInfo, and adjacent
 * rows with the same product series id share one header, because getHeaderId returns that id.
 * Header and row views are recycled through holder objects kept as view tags, so each bind must
 * set every visibility, colour and badge again. Series 7 gets its own header colour, two extra
 * icons and, in row status 1, an experience amount. Row badges depend on the trade status and, for
 * status 1, on the series.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.ixvovan.market.R;
import com.ixvovan.market.fragments.ProductFragment;

import java.util.List;

public class ProductListAdapter3 extends BaseAdapter implements
		StickyListHeadersAdapter {

	private List<ProductInfo> products;
	private LayoutInflater inflater;

	final ProductFragment fragment;

	/**
	 * Only swaps the reference; nothing here calls notifyDataSetChanged, so the list shows the new
	 * data only once it is notified.
	 */
	public void setProducts(List<ProductInfo> products) {
		this.products = products;
	}

	/**
	 * p is a raw List that is read as ProductInfo elements; a null list fails at the first
	 * getCount.
	 */
	public ProductListAdapter3(ProductFragment fragment, Context context, List p) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(context);
		products = p;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {

		ProductListViewHolder holder;

		// Inflation and view lookup happen only for a fresh header; a recycled one brings its
		// holder back through the tag.
		if (convertView == null) {
			holder = new ProductListViewHolder();
			convertView = inflater.inflate(R.layout.list_item_header, parent,
					false);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.id_product_list_header_content);
			holder.icon2Image = (ImageView) convertView
					.findViewById(R.id.id_product_list_header_icon2);
			holder.icon1Image = (ImageView) convertView
					.findViewById(R.id.id_product_list_header_icon1);
			holder.subtitleText = (TextView) convertView
					.findViewById(R.id.id_product_list_header_sid);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.id_header_container);
			holder.icon3Image = (ImageView) convertView
					.findViewById(R.id.id_product_list_header_icon3);
			convertView.setTag(holder);
		} else {
			holder = (ProductListViewHolder) convertView.getTag();
		}

		// Both branches set the background and both icons, so a recycled header from series 7 does
		// not keep its colour or icons under another series.
		if (products.get(position).getProductSeriesId() == 7) {
			holder.container.setBackgroundColor(fragment.getResources().getColor(R.color.vip));
			holder.icon3Image.setVisibility(View.VISIBLE);
			holder.icon1Image.setVisibility(View.VISIBLE);
		} else {
			holder.container.setBackgroundColor(fragment.getResources().getColor(R.color.unvip));
			holder.icon3Image.setVisibility(View.GONE);
			holder.icon1Image.setVisibility(View.GONE);
		}

		holder.titleText.setText(products.get(position).getSeriesName());
		holder.subtitleText.setText(""
				+ products.get(position).getProductSeriesId());

		// Reads back the text just written, which is the series id: series 3 or 5 shows icon2. Any
		// other series hides it with INVISIBLE, so it still takes up its space.
		if ("3".equals(CommonUtil.getString(holder.subtitleText))
				|| "5".equals(CommonUtil.getString(holder.subtitleText))) {
			holder.icon2Image.setVisibility(View.VISIBLE);
		} else {
			holder.icon2Image.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// The sticky header changes only where this id differs from the previous row's. Rows of
		// one series must therefore be adjacent to get a single header.
		return products.get(position).getProductSeriesId();
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids do not follow an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductItemHolder holder;
		if (convertView == null) {
			holder = new ProductItemHolder();
			convertView = inflater.inflate(R.layout.list_item_alist_product,
					parent, false);
			holder.operationTag = (TextView) convertView
					.findViewById(R.id.id_product_operation_tag);
			holder.productName = (TextView) convertView
					.findViewById(R.id.product_name);
			holder.annualRate = (TextView) convertView
					.findViewById(R.id.annual_rate);
			holder.financialPeriod = (TextView) convertView
					.findViewById(R.id.financial_period);
			holder.repaymentType = (TextView) convertView
					.findViewById(R.id.repayment_type);
			holder.seriesLabel = (TextView) convertView
					.findViewById(R.id.id_series_label);
			holder.profitLabel = (TextView) convertView
					.findViewById(R.id.id_annual_rate_label);
			holder.statusBadge = (TextView) convertView
					.findViewById(R.id.id_status_badge);
			holder.tagLabel = (TextView) convertView
					.findViewById(R.id.id_experience_tag);
			holder.startingAmount = (TextView) convertView
					.findViewById(R.id.id_starting_amount);
			holder.experienceAmount = (TextView) convertView
					.findViewById(R.id.experience_amount);
			holder.leftLayout = (LinearLayout) convertView
					.findViewById(R.id.id_product_left_layout);
			holder.rightLayout = (LinearLayout) convertView
					.findViewById(R.id.id_product_right_layout);
			holder.experienceLayout = (RelativeLayout) convertView
					.findViewById(R.id.id_experience_layout);
			convertView.setTag(holder);
		} else {
			holder = (ProductItemHolder) convertView.getTag();
		}

		holder.operationTag.setText(products.get(position).getOperationTag());

		int statusCode = products.get(position).getTradeStatusId();

		// Recycled rows may come from a series-7 status-1 row, which hid operationTag and showed
		// experienceLayout. This block restores the defaults before the branches below change
		// them.
		holder.leftLayout.setVisibility(View.VISIBLE);
		holder.profitLabel.setVisibility(View.INVISIBLE);
		holder.tagLabel.setVisibility(View.INVISIBLE);
		holder.rightLayout.setVisibility(View.VISIBLE);
		holder.experienceLayout.setVisibility(View.GONE);

		holder.seriesLabel.setVisibility(View.VISIBLE);
		holder.repaymentType.setVisibility(View.VISIBLE);
		holder.statusBadge.setVisibility(View.VISIBLE);
		holder.operationTag.setVisibility(View.VISIBLE);

		// Status 1 picks by series: 7 shows the experience layout, 6 uses states6, others states1.
		// Status 4 uses states4 and status 5 uses states5. Any other status uses states2, so a
		// status-3 row of series 6 gets states2.
		if (1 == statusCode) {

			if(products.get(position).getProductSeriesId()==7 ){
				holder.experienceLayout.setVisibility(View.VISIBLE);
				holder.operationTag.setVisibility(View.GONE);
				holder.experienceAmount.setText("￥"+products.get(position).getExperienceAmount());
				// Sets a background on a tag that was just set to GONE; it shows again only after
				// a later bind resets its visibility.
				holder.operationTag.setBackgroundResource(R.drawable.icon_circle_experience);
			}else if(products.get(position).getProductSeriesId() == 6){
				holder.operationTag
				.setBackgroundResource(R.drawable.icon_circle_states6);
			}else{
				holder.operationTag
				.setBackgroundResource(R.drawable.icon_circle_states1);
			}
			
		} else if (4 == statusCode) {
			holder.operationTag
					.setBackgroundResource(R.drawable.icon_circle_states4);
		} else if (5 == statusCode) {
			holder.operationTag
					.setBackgroundResource(R.drawable.icon_circle_states5);
		} else {
			holder.operationTag
					.setBackgroundResource(R.drawable.icon_circle_states2);
		}

		holder.productName.setText(products.get(position).getProductName());

		holder.financialPeriod.setText(""
				+ products.get(position).getFinancialPeriod());

		holder.repaymentType.setText(products.get(position)
				.getRepaymentTypeName());

		// The starting amount goes through rate2KSeparator, while the annual rate below goes
		// through rate2.
		holder.startingAmount.setText(NumberFormatUtil.rate2KSeparator(products
				.get(position).getStartingAmount()));

		// Runs on every bind and blocks focus for the row's child views under the list.
		parent.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		double annualRate = products.get(position).getAnnualRate();
		holder.annualRate.setText(NumberFormatUtil.rate2(annualRate));

		return convertView;
	}
}
