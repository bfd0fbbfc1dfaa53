/*
 * List adapter that shows the purchase screen's coupons, one row per voucher, each with a
 * selection icon, an amount, an expiry and a minimum-investment text. It holds the list by
 * reference; updataList swaps in a new list and asks the list view to redraw. Which row shows as
 * chosen comes from the activity's selectedCouponIndex and its use-coupon flag, so a change to
 * either only appears after a redraw.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.PurchaseActivity;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
    final PurchaseActivity activity;
    /**
     * Replaced whole by updataList; getCount, getItem and getView read it directly.
     */
    private List<Voucher> coupons;

    public CouponAdapter(PurchaseActivity activity, List list) {
        this.activity = activity;
        coupons = list;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position also serves as the id.
        return position;
    }

    public void updataList(List<Voucher> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder2 holder;
        // Each row is inflated once and then reused; the holder stored in its tag saves repeated
        // findViewById lookups.
        if (view == null) {
            holder = new ViewHolder2();
            view = View.inflate(PurchaseActivity.getActivity(activity), R.layout.coupon_option, null);
            holder.icon = (ImageView) view.findViewById(R.id.coupon_picker);
            holder.amount = (TextView) view.findViewById(R.id.coupon_value);
            holder.validTime = (TextView) view.findViewById(R.id.coupon_time);
            holder.useLimit = (TextView) view.findViewById(R.id.coupon_require);
            view.setTag(holder);
        } else {
            holder = (ViewHolder2) view.getTag();
        }
        // The chosen icon shows only when coupons are in use and this row is the selected one;
        // otherwise the row shows the unchosen icon.
        if (position == activity.selectedCouponIndex && PurchaseActivity.isUseCoupon(activity)) {
            holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.choosed));
        } else {
            holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.choose));
        }
        holder.amount.setText(coupons.get(position).getCoupon_money());
        holder.validTime.setText(coupons.get(position).getValid_end_time() + "前有效");
        holder.useLimit.setText("单次投资额满" + coupons.get(position).getUseLimit() + "元才可使用");
        return view;
    }
}
