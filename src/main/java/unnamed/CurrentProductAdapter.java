/*
 * Binds a list of ProductInfo records to rows and sticky section headers for a list that groups
 * products by series. The list is shared by reference: the constructor or setProducts stores it,
 * and getCount, getView, getHeaderView and getHeaderId all index into it, so a caller that changes
 * it must call notifyDataSetChanged afterwards. Rows of series 1 use one layout branch with a
 * progress ring and a sale status, while every other series uses a second branch with name, rate
 * and investor count. Text colours come from the resources of the stored fragment's host activity.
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
import com.ixvovan.market.fragments.ProductCurrFragment;
import com.ixvovan.market.widget.RoundProgressBar;

import java.util.List;

public class CurrentProductAdapter extends BaseAdapter implements
        StickyListHeadersAdapter {
    /**
     * Held by reference, not copied; elements must be ProductInfo, because the raw-typed
     * constructor accepts any List and each getter casts on access.
     */
    private List<ProductInfo> products;
    private LayoutInflater inflater;
    /**
     * Read only in getView, to reach the host activity's resources for text colours.
     */
    final ProductCurrFragment fragment;
    

    /**
     * Swaps the backing list without notifying the list view; call notifyDataSetChanged afterwards
     * so counts, rows and headers match the new list.
     */
    public void setProducts(List<ProductInfo> products) {
        this.products = products;
    }

    /**
     * The raw List parameter is stored in a typed field unchecked, so a list holding
     * non-ProductInfo elements fails only when a row or header is bound.
     */
    public CurrentProductAdapter(ProductCurrFragment fragment, Context context, List products) {
    	this.fragment = fragment;
        inflater = LayoutInflater.from(context);
        this.products = products;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and look up the header views once per new view; a recycled header reuses the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_header, parent, false);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.product_list_title_tv);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.product_list_title_iv);
            holder.messageView = (TextView) convertView
                    .findViewById(R.id.product_list_title_count_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(products.get(position).getSeriesName());
        // The series id is shown in the count view as decimal text, produced by string
        // concatenation.
        holder.messageView.setText(""
                + products.get(position).getProductSeriesId());
        // Series 1 hides the icon but keeps its space (INVISIBLE, not GONE); both branches set
        // visibility so a recycled header never keeps the previous header's state.
        if (products.get(position).getProductSeriesId() == 1) {
            holder.iconView.setVisibility(View.INVISIBLE);
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Products with equal series ids share one header id, so the sticky-header list groups
     * consecutive products of the same series under one header.
     */
    @Override
    public long getHeaderId(int position) {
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

    /**
     * Positions serve as ids, so an id no longer names the same product once the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CurrentProductViewHolder holder = null;
        // Inflate and cache every row view on first use; recycled rows come back with their holder
        // through the tag.
        if (convertView == null) {
            holder = new CurrentProductViewHolder();
            convertView = inflater.inflate(R.layout.current_deposit_item,
                    parent, false);
            holder.seriesLayout = (LinearLayout) convertView
                    .findViewById(R.id.current_item_zd_ll);
            holder.otherLayout = (RelativeLayout) convertView
                    .findViewById(R.id.current_item_qt_rl);
            holder.amountRaisedText = (TextView) convertView
                    .findViewById(R.id.current_deposit_item_had_already);
            holder.startingAmountText = (TextView) convertView
                    .findViewById(R.id.current_deposit_item_start_amount);
            holder.progressBar = (RoundProgressBar) convertView
                    .findViewById(R.id.current_deposit_item_progress_bar);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.current_deposit_item_PRODUCT_NAME);
            holder.otherNameText = (TextView) convertView
                    .findViewById(R.id.current_item_qt_tv_product_name);
            holder.amountLabelText = (TextView) convertView
                    .findViewById(R.id.current_deposit_item_had_sold_text);
            holder.rateLabelText = (TextView) convertView
                    .findViewById(R.id.current_deposit_item_rate_text);
            holder.otherRateText = (TextView) convertView
                    .findViewById(R.id.current_item_qt_tv_font_rate);
            holder.rateText = (TextView) convertView
                    .findViewById(R.id.current_deposit_item_FONT_RATE);
            holder.personAmountText = (TextView) convertView
                    .findViewById(R.id.current_deposit_item_ACCOUNT);
            holder.statusText = (TextView) convertView
                    .findViewById(R.id.current_deposit_item_in_nextline);
            convertView.setTag(holder);
        } else {
            holder = (CurrentProductViewHolder) convertView.getTag();
        }

        // Series 1 rows show the first layout and hide the second, and the else branch does the
        // opposite, so every bind sets both visibilities and a recycled row never mixes the two.
        if (products.get(position).getProductSeriesId() == 1) {
            holder.seriesLayout.setVisibility(View.VISIBLE);
            holder.otherLayout.setVisibility(View.GONE);
            // Integer math gives a whole percentage: with amountRaised 10000 and sellingAmount
            // 2500 the divisor is 10000 / 100 = 100 and progress is (10000 - 2500) / 100 = 75. Any
            // amountRaised below 100 makes the divisor 0, so the check returns 0 instead of
            // dividing by zero.
            holder.progressBar.setMax(100);
            // percentage of the raised amount that is already sold
            holder.progressBar.setProgress(products.get(position)
                    .getAmountRaised().intValue() / 100 == 0 ? 0
                    : (products.get(position)
                    .getAmountRaised().intValue() - products.get(position)
                    .getSellingAmount().intValue())
                    / (products.get(position).getAmountRaised().intValue() / 100));

            holder.nameText.setText(products.get(position).getProductName());
            holder.rateText.setText(NumberFormatUtil.rate2(products.get(
                    position).getAnnualRate()));
            holder.startingAmountText.setText(""
                    + products.get(position).getStartingAmount());
            // The other branch hides the status text, so it must be made visible again on each
            // bind here.
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(products.get(position)
                    .getTradeStatusDesc());
            // Trade status 5 greys the name, labels and status; any other status restores black
            // text and a gray status, since a recycled row may still carry the grey colours.
            if (products.get(position).getTradeStatusId() == 5) {
                holder.nameText.setTextColor(ProductCurrFragment.getHostActivity(fragment)
                        .getResources().getColor(R.color.light_gray));
                holder.amountLabelText.setTextColor(ProductCurrFragment.getHostActivity(fragment)
                        .getResources().getColor(R.color.light_gray));
                holder.rateLabelText.setTextColor(ProductCurrFragment.getHostActivity(fragment)
                        .getResources().getColor(R.color.light_gray));
                holder.statusText.setTextColor(ProductCurrFragment.getHostActivity(fragment)
                        .getResources().getColor(R.color.light_gray));
            } else {
                holder.nameText.setTextColor(ProductCurrFragment.getHostActivity(fragment)
                        .getResources().getColor(R.color.black));
                holder.amountLabelText.setTextColor(ProductCurrFragment.getHostActivity(fragment)
                        .getResources().getColor(R.color.black));
                holder.rateLabelText.setTextColor(ProductCurrFragment.getHostActivity(fragment)
                        .getResources().getColor(R.color.black));
                holder.statusText.setTextColor(ProductCurrFragment.getHostActivity(fragment)
                        .getResources().getColor(R.color.gray));
            }
        } else {
            // Rows outside series 1 show the name, rate and the investor count from
            // getPersonAmount instead of progress and status.
            holder.statusText.setVisibility(View.GONE);
            holder.seriesLayout.setVisibility(View.GONE);
            holder.otherLayout.setVisibility(View.VISIBLE);

            holder.otherNameText.setText(products.get(position)
                    .getProductName());
            holder.otherRateText.setText(NumberFormatUtil.rate2(products.get(
                    position).getAnnualRate()));
            holder.personAmountText.setText(""
                    + products.get(position).getPersonAmount());
        }
        // Set for both branches; the amount is turned into a string by concatenation before
        // rate2KSeparator formats it.
        holder.amountRaisedText.setText(NumberFormatUtil
                .rate2KSeparator(""
                        + products.get(position)
                                .getAmountRaised()));

        // Stops the list's child views from taking focus, so the rows themselves receive item
        // clicks; it is reapplied to the parent on every bind.
        parent.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return convertView;
    }

}
