/*
 * Backs the purchase screen's coupon list with a list of Voucher objects, one row per coupon. Rows
 * are inflated once and reused through a CouponViewHolder stored as the view tag. A row shows the
 * selected icon only when its position equals the activity's couponIndex and coupons are enabled.
 * Every other row shows the untaken icon.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.PurchaseDeActivity;

import java.util.List;

public class PurchaseCouponAdapter extends BaseAdapter {

    private List<Voucher> coupons;
    final PurchaseDeActivity activity;

    /**
     * The raw List is stored unchecked. Elements are later read as Voucher, so any other type
     * fails in getView.
     */
    public PurchaseCouponAdapter(PurchaseDeActivity activity, List coupons) {
        this.activity = activity;
        this.coupons = coupons;
    }

    /**
     * Replaces the list reference and asks the attached list view to redraw.
     */
    public void updataList(List<Voucher> list) {
        this.coupons = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return this.coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the ID, so an ID refers to a different coupon after updataList.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        CouponViewHolder holder;
        if (view == null) {
            holder = new CouponViewHolder();
            view = View.inflate(PurchaseDeActivity.getContext(this.activity), R.layout.scan_coupon_item, null);
            holder.icon = (ImageView) view.findViewById(R.id.coupon_item_icon);
            holder.amountText = (TextView) view.findViewById(R.id.coupon_amount_text);
            holder.validText = (TextView) view.findViewById(R.id.button_valid_text);
            holder.limitText = (TextView) view.findViewById(R.id.coupon_click_text);
            view.setTag(holder);
        } else {
            holder = (CouponViewHolder) view.getTag();
        }
        // Re-evaluated on every bind, so a changed couponIndex appears after notifyDataSetChanged.
        if (position == this.activity.couponIndex && PurchaseDeActivity.isCouponEnabled(this.activity)) {
            holder.icon.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.coupon_selected));
        } else {
            holder.icon.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.coupon_untaked));
        }
        holder.amountText.setText(this.coupons.get(position).getCoupon_money());
        // The valid-end time is followed by "前有効" ("valid before"). The limit row places
        // getUseLimit between the minimum-investment phrase and the currency unit.
        holder.validText.setText(this.coupons.get(position).getValid_end_time() + "前有效");
        holder.limitText.setText("单次投资额满" + this.coupons.get(position).getUseLimit() + "元才可使用");
        return view;
    }

}
