/*
 * Binds ProductInfo records to deposit rows and series headers for a sticky-header list shown by
 * ProductDeFragment. The list is held by reference from the constructor or setProducts, and
 * getView, getHeaderView and getHeaderId all index into it, so any change to it needs
 * notifyDataSetChanged. Each row's tag background is picked from its trade status and, for status
 * 1, from its series id. Headers show the series name, with the series id as text in the count
 * view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.ixvovan.market.R;
import com.ixvovan.market.fragments.ProductDeFragment;

import java.util.List;

public class DeProductAdapter extends BaseAdapter implements StickyListHeadersAdapter{
	
	final ProductDeFragment fragment;
	private LayoutInflater inflater;
	private List<ProductInfo> products;
			
	/**
	 * Replaces the backing list without notifying; call notifyDataSetChanged after it so rows and
	 * headers match.
	 */
	public void setProducts(List<ProductInfo> products) {
		this.products = products;
	}
	
	/**
	 * The raw List is stored unchecked, so non-ProductInfo elements fail only when a row or header
	 * is bound.
	 */
	public DeProductAdapter(ProductDeFragment instance, Context context,
			List products) {
		fragment = instance;
		inflater = LayoutInflater.from(context);
		this.products = products;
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
		// Positions double as ids, so an id changes meaning when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeItemViewHolder holder = null;
        if (convertView == null) {
            holder = new DeItemViewHolder();
            convertView = inflater.inflate(R.layout.deposit_on_demand_item,
                    parent, false);
            holder.seriesTagText = (TextView) convertView.findViewById(R.id.item_tv_series_tag);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_tv_product_name);
            holder.rateText = (TextView) convertView.findViewById(R.id.item_tv_font_rate);
            holder.periodText = (TextView) convertView.findViewById(R.id.item_tv_finance_term_font);
            holder.repaymentText = (TextView)convertView.findViewById(R.id.item_tv_finance_type_text);
            holder.amountText = (TextView) convertView.findViewById(R.id.item_tv_start_amount);
            holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.linear_one_right);
            holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.linear_one_left);
            holder.periodLabelText = (TextView) convertView.findViewById(R.id.item_tv_finance_term_text);
            // The period label is constant, so it is set once when the row is inflated rather than
            // on every bind.
            holder.periodLabelText.setText("期");
            
            convertView.setTag(holder);
        } else {
            holder = (DeItemViewHolder) convertView.getTag();
        }
        holder.seriesTagText.setText(products.get(position).getOperationTag());
        int status = products.get(position).getTradeStatusId();
        // All three views are made visible on each bind, so a recycled row always shows them
        // whatever its earlier state.
        holder.leftLayout.setVisibility(View.VISIBLE);
        holder.repaymentText.setVisibility(View.VISIBLE);
        holder.rightLayout.setVisibility(View.VISIBLE);
        // Status 1 picks by series: series 7 uses the activity label, series 6 the fixed-money
        // label, any other series the time label. Status 4 uses the closed label, 5 the
        // not-open-sale label, and every other status, including 0, the open-sale label.
        if (1 == status) {
        	if(products.get(position).getProductSeriesId() == 7){
        		holder.seriesTagText.setBackgroundResource(R.drawable.deposit_label_activity);
        	} else if(products.get(position).getProductSeriesId() == 6){
        		holder.seriesTagText.setBackgroundResource(R.drawable.deposit_label_fixed_money);
        	} else{
        		holder.seriesTagText.setBackgroundResource(R.drawable.deposit_label_time);
        	}
        } else if (4 == status) {
            holder.seriesTagText.setBackgroundResource(R.drawable.deposit_label_closed);
        } else if (5 == status) {
            holder.seriesTagText.setBackgroundResource(R.drawable.deposit_label_not_open_sale);
        } else {
            holder.seriesTagText.setBackgroundResource(R.drawable.deposit_label_open_sale);
        }

        holder.nameText.setText(products.get(position).getProductName());
        holder.rateText.setText(NumberFormatUtil.rate2(products.get(position)
                .getAnnualRate()));
        // The period is shown as plain decimal text made by concatenation.
        holder.periodText.setText(products.get(position).getFinancialPeriod() + "");
        holder.repaymentText.setText(products.get(position).getRepaymentTypeName());
        // The starting amount is formatted with rate2KSeparator, while the annual rate above uses
        // rate2.
        holder.amountText.setText(NumberFormatUtil.rate2KSeparator(products.get(position).getStartingAmount()));

        // Stops the list's child views from taking focus so rows receive item clicks; reapplied on
        // every bind.
        parent.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return convertView;
	}
	
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.item_header, parent, false);
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.product_list_title_tv);
            holder.arrowImage = (ImageView) convertView
                    .findViewById(R.id.product_list_title_iv);
            holder.countText = (TextView) convertView
                    .findViewById(R.id.product_list_title_count_tv);
            // The arrow is hidden once at inflation and nothing in this adapter shows it again, so
            // every header here keeps it hidden.
            holder.arrowImage.setVisibility(View.INVISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        holder.titleText.setText(products.get(position).getSeriesName());
        // The series id becomes the count text by concatenation.
        holder.countText.setText(products.get(position).getProductSeriesId()
                + "");

	        return convertView;
	}

	/**
	 * Products with equal series ids share a header id, grouping consecutive rows of one series
	 * under one header.
	 */
	@Override
	public long getHeaderId(int position) {
        return products.get(position).getProductSeriesId();
    }

	
}
