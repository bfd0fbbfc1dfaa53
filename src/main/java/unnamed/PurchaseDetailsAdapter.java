/*
 * Renders purchase progress as a timeline, one PurchaseStatus per row. Views are inflated once per
 * row and recycled through a StatusViewHolder tag. Each bind sets the timeline visibility, icon,
 * text colour, background and text from the item at that position. Most attributes are set in both
 * branches, so a recycled row does not keep them from its earlier item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.PurchaseDetailsActivity;

import java.util.List;

public class PurchaseDetailsAdapter extends BaseAdapter {

    private List<PurchaseStatus> statusList;
    final PurchaseDetailsActivity activity;

    /**
     * The list is stored as given. Elements are read as PurchaseStatus in getView.
     */
    public PurchaseDetailsAdapter(PurchaseDetailsActivity activity, List statusList) {
        this.activity = activity;
        this.statusList = statusList;
    }

    @Override
    public int getCount() {
        return this.statusList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.statusList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the ID.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        StatusViewHolder holder;
        if (view == null) {
            holder = new StatusViewHolder();
            view = View.inflate(PurchaseDetailsActivity.getSelf(this.activity), R.layout.purchase_status_item, null);
            holder.statusBackground = (ImageView) view.findViewById(R.id.status_item_backgound_line);
            holder.timelineLayout = (RelativeLayout) view.findViewById(R.id.status_item_timeline);
            holder.statusIcon = (ImageView) view.findViewById(R.id.status_item_ico);
            holder.statusNameText = (TextView) view.findViewById(R.id.status_item_name);
            holder.statTimeText = (TextView) view.findViewById(R.id.status_item_time);
            view.setTag(holder);
        } else {
            holder = (StatusViewHolder) view.getTag();
        }
        // Only row 0 hides the timeline layout, and every other row shows it. Both cases are set
        // because rows are recycled.
        if (position == 0) {
            holder.timelineLayout.setVisibility(View.GONE);
        } else {
            holder.timelineLayout.setVisibility(View.VISIBLE);
        }
        //根据事件状态,动态设置图片
        int eventStatus = this.statusList.get(position).getIcoTag();
        // Icon tags map as 1 success, 2 loading, 3 normal, 4 current, 5 fail. Any other value sets
        // nothing, so a reused row keeps its earlier image.
        if (eventStatus == 1) {//成功
            holder.statusIcon.setImageResource(R.drawable.status_success);
        } else if (eventStatus == 2) {//加载
            holder.statusIcon.setImageResource(R.drawable.status_loading);
        } else if (eventStatus == 3) {//正常
            holder.statusIcon.setImageResource(R.drawable.status_normal);
        } else if (eventStatus == 4) {//当前
            holder.statusIcon.setImageResource(R.drawable.status_current);
        } else if (eventStatus == 5) {//失败
            holder.statusIcon.setImageResource(R.drawable.status_fail);
        }
        // Only the exact string "Y" counts as complete. "y", null or anything else gets black text
        // and the white background, and the constant-first equals cannot throw on null.
        if ("Y".equals(this.statusList.get(position).getIsComplete())) {
            holder.statusNameText.setTextColor(PurchaseDetailsActivity.getSelf(this.activity).getResources().getColor(R.color.blue_bottom));
            holder.statusBackground.setBackgroundResource(R.drawable.status_blue_rounded_rectangle);
        } else {
            holder.statusNameText.setTextColor(PurchaseDetailsActivity.getSelf(this.activity).getResources().getColor(R.color.black));
            holder.statusBackground.setBackgroundResource(R.drawable.status_white_rounded_rectangle);
        }
        holder.statusNameText.setText(this.statusList.get(position).getStatusName());
        holder.statTimeText.setText(this.statusList.get(position).getStatTime());
        return view;
    }

}
