/*
 * List adapter that draws the apply screen's product list straight from the activity's products
 * list, so that list must be updated on the activity and then notifyDataSetChanged called. Each
 * row reuses a view holder, picks its tag background from trade status and series, and shows name,
 * rate, period, repayment type and starting amount.
 */
package unnamed;

import com.ixvovan.market.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovan.market.activitys.ProductApplyActicity;

public class ProductListAdapter2 extends BaseAdapter{

	final ProductApplyActicity activity;

	public ProductListAdapter2(ProductApplyActicity acticity) {
		this.activity = acticity;
	}
	
	@Override
	public int getCount() {
		return activity.products.size();
	}

	@Override
	public Object getItem(int pos) {
		return activity.products.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the item id, so ids change whenever the list contents shift.
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		
		ProductViewHolder2 holder;
		if (view == null) {
			holder = new ProductViewHolder2();
			view = View.inflate(
					ProductApplyActicity.getActivity(activity),
					R.layout.list_item_product, null);
			holder.tagView = (TextView) view.findViewById(R.id.item_product_tag);
			holder.nameView = (TextView) view.findViewById(R.id.item_product_name);
			holder.rateView = (TextView) view.findViewById(R.id.item_product_rate);
			holder.periodView = (TextView) view.findViewById(R.id.item_product_period);
			holder.repaymentView = (TextView) view.findViewById(R.id.item_product_style);
			holder.amountView = (TextView) view.findViewById(R.id.item_product_amount);
			holder.leftLayout = (LinearLayout) view.findViewById(R.id.item_product_repayment);
			holder.rightLayout = (LinearLayout) view.findViewById(R.id.item_product_apply);
			holder.unitView = (TextView) view.findViewById(R.id.unit_period);
			// The layout's original unit text is saved in the tag so rows recycled from type 6
			// products can restore it.
			holder.unitView.setTag(holder.unitView.getText());
			view.setTag(holder);
		} else {
			holder = (ProductViewHolder2) view.getTag();
		}

		holder.tagView.setText(activity.products.get(pos).getOperationTag());
		
		int tradeStatus = activity.products.get(pos).getTradeStatusId();
		// Recycled rows may carry any earlier state, so these visibilities are reset on every
		// bind.
		holder.leftLayout.setVisibility(View.VISIBLE);
		holder.repaymentView.setVisibility(View.VISIBLE);
		holder.rightLayout.setVisibility(View.VISIBLE);
		
		// 根据交易状态和产品系列选择标签背景
		if (1 == tradeStatus) {
			// With trade status 1, series 7 gets the gray-new tag, series 6 yellow and other
			// series the default; status 4 is green, 5 the current gray, anything else plain gray.
			if (activity.products.get(pos).getProductSeriesId() == 7) {
				holder.tagView.setBackgroundResource(R.drawable.product_corner_tag_gray_new);
			} else if (activity.products.get(pos).getProductSeriesId() == 6) {
				holder.tagView.setBackgroundResource(R.drawable.product_corner_tag_yellow);
			} else {
				holder.tagView.setBackgroundResource(R.drawable.product_corner_tag);
			}
		} else if (4 == tradeStatus) {
			holder.tagView.setBackgroundResource(R.drawable.product_corner_tag_green);
		} else if (5 == tradeStatus) {
			holder.tagView.setBackgroundResource(R.drawable.product_curr_tag_gray);
		} else {
			holder.tagView.setBackgroundResource(R.drawable.product_corner_tag_gray);
		}
		
		holder.nameView.setText(activity.products.get(pos).getProductName());
		holder.periodView.setText("" + activity.products.get(pos).getFinancialPeriod());
		holder.repaymentView.setText(activity.products.get(pos).getRepaymentTypeName());
		holder.amountView.setText(NumberFormatUtil.rate2KSeparator(activity.products.get(pos).getStartingAmount()));
		
		double annualRate = activity.products.get(pos).getAnnualRate();
		holder.rateView.setText(NumberFormatUtil.rate2(annualRate));
		// Type 6 products show their term with the unit 期, replacing the financial period set
		// above.
		if (activity.products.get(pos).getProductTypeId() == 6) {
			holder.unitView.setText("期");
			holder.periodView.setText(activity.products.get(pos).getTerm());
		} else {
			// Other types get back the saved unit text; without this a recycled row would keep 期.
			holder.unitView.setText((CharSequence) holder.unitView.getTag());
		}

		return view;
	}

}
