/*
 * Binds a list of ProductBean objects to rows of the buyed_asset_item layout. getView inflates a
 * row only when no recycled view is given, caches its text views in a ProductViewHolder stored as
 * the view's tag, then fills every field from the bean at that position. updateList swaps the list
 * and calls notifyDataSetChanged so the attached list view redraws.
 */
package unnamed;

import com.ixvovan.market.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ProductListAdapter extends BaseAdapter
{
    private Context context;
    private List<ProductBean> items;

    public ProductListAdapter(List<ProductBean> list, Context context1)
    {
        items = list;
        context = context1;
    }

    public void updateList(List<ProductBean> list)
    {
        // The list is kept by reference, so getView reads whatever the caller's list holds at the
        // time of each redraw.
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int i)
    {
        return items.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The position doubles as the id, so ids do not stay tied to a product after updateList.
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        ProductViewHolder productviewholder;
        // Recycled rows reuse the holder from their tag, so findViewById runs only once per
        // inflated row.
        if (view == null)
        {
            productviewholder = new ProductViewHolder(this);
            view = View.inflate(context, R.layout.buyed_asset_item, null);
            productviewholder.productName = (TextView)view.findViewById(R.id.tv_name);
            productviewholder.holdingCapital = (TextView)view.findViewById(R.id.tv_BJ);
            productviewholder.holdingProfit = (TextView)view.findViewById(R.id.tv_LX);
            productviewholder.experienceAmount = (TextView)view.findViewById(R.id.tv_TBJ);
            productviewholder.experienceProfit = (TextView)view.findViewById(R.id.tv_TLX);
            productviewholder.repaymentDisplay = (TextView)view.findViewById(R.id.tv_date);
            view.setTag(productviewholder);
        }
        else
        {
            productviewholder = (ProductViewHolder)view.getTag();
        }
        ProductBean product = (ProductBean)items.get(i);
        productviewholder.productName.setText(product.getProduct_name());
        productviewholder.holdingCapital.setText(product.getHolding_capital());
        productviewholder.holdingProfit.setText(product.getHolding_profit());
        productviewholder.repaymentDisplay.setText(product.getRepayment_display());
        // the experience rows are only shown when there is an experience amount or profit
        if ("0.00".equals(NumberFormatUtil.rate2KSeparatorPoint2(product.getExperience_amount())) && "0.00".equals(NumberFormatUtil.rate2KSeparatorPoint2(product.getExperience_profit())))
        {
            // Both values must format to "0.00" for the rows to be hidden.
            productviewholder.experienceAmount.setVisibility(View.GONE);
            productviewholder.experienceProfit.setVisibility(View.GONE);
        }
        else
        {
            productviewholder.experienceAmount.setVisibility(View.VISIBLE);
            productviewholder.experienceProfit.setVisibility(View.VISIBLE);
            // Example: an amount of "0" with a profit of "1.50" is not both "0.00", so both rows
            // show and the amount row reads "+0" followed by the suffix; the raw string is shown,
            // not the formatted one.
            productviewholder.experienceAmount.setText((new StringBuilder()).append("+").append(product.getExperience_amount()).append("体验金").toString());
            productviewholder.experienceProfit.setText(product.getExperience_profit());
        }
        return view;
    }
}
