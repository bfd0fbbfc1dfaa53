/*
 * Binds PlanDetail items to repayplan_item rows: each row shows term, capital and end date, plus a
 * detail section with labelled principal and interest that is shown or hidden by the item's
 * isShowHide flag. Views are cached in a RepaymentViewHolder kept as the row's tag. On every bind
 * the arrow icon gets a short rotation matching the section state.
 */
package unnamed;

import com.ixvovan.market.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class RepaymentListAdapter extends BaseAdapter
{
    private Context context;
    private List<PlanDetail> items;

    public RepaymentListAdapter(Context context1, List<PlanDetail> list)
    {
        context = context1;
        items = list;
    }

    public void updateList(List<PlanDetail> list)
    {
        items = list;
        // Replaces the list reference and asks the attached view to redraw every row.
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
        // The position is used as the id.
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        RepaymentViewHolder repaymentviewholder;
        if (view == null)
        {
            repaymentviewholder = new RepaymentViewHolder(this);
            view = View.inflate(context, R.layout.repayplan_item, null);
            repaymentviewholder.termText = (TextView)view.findViewById(R.id.tv_issue);
            repaymentviewholder.arrowIcon = (ImageView)view.findViewById(R.id.down_arrow);
            repaymentviewholder.capitalText = (TextView)view.findViewById(R.id.tv_yh_money);
            repaymentviewholder.endDateText = (TextView)view.findViewById(R.id.tv_hk_time);
            repaymentviewholder.principalText = (TextView)view.findViewById(R.id.tv_yh_bj);
            repaymentviewholder.interestText = (TextView)view.findViewById(R.id.tv_yh_lx);
            repaymentviewholder.detailLayout = (LinearLayout)view.findViewById(R.id.ll_showHide);
            view.setTag(repaymentviewholder);
        }
        else
        {
            repaymentviewholder = (RepaymentViewHolder)view.getTag();
        }
        PlanDetail plandetail = (PlanDetail)items.get(i);
        repaymentviewholder.termText.setText(plandetail.getTerm());
        repaymentviewholder.capitalText.setText(plandetail.getCapital());
        repaymentviewholder.endDateText.setText(plandetail.getEndDate());
        // Principal and interest get a fixed label in front of the value, so a principal of
        // "100.00" shows as the label followed by "100.00".
        repaymentviewholder.principalText.setText((new StringBuilder()).append("应还本金:").append(plandetail.getPrincipal()).toString());
        repaymentviewholder.interestText.setText((new StringBuilder()).append("应还利息:").append(plandetail.getInterest()).toString());
        // Both branches set visibility and the arrow, so a recycled row never shows another row's
        // state.
        if (plandetail.isShowHide())
        {
            repaymentviewholder.detailLayout.setVisibility(View.VISIBLE);
            downArrowAnimation(repaymentviewholder.arrowIcon);
        } else
        {
            repaymentviewholder.detailLayout.setVisibility(View.GONE);
            upArrowAnimation(repaymentviewholder.arrowIcon);
        }
        return view;
    }

    /**
     * Rotates the arrow from 0 to 90 degrees about its own center (type 1 is RELATIVE_TO_SELF, and
     * 0.5 is the midpoint) over 50 ms; setFillAfter keeps it at 90 degrees after the animation
     * ends.
     */
    public void downArrowAnimation(ImageView imageview)
    {
        RotateAnimation rotateanimation = new RotateAnimation(0.0F, 90F, 1, 0.5F, 1, 0.5F);
        rotateanimation.setDuration(50L);
        rotateanimation.setFillAfter(true);
        imageview.startAnimation(rotateanimation);
    }

    /**
     * A 0-to-0 degree rotation with fill-after replaces any kept 90-degree transform and leaves
     * the arrow unrotated; because getView calls one of the two methods on every bind, a recycled
     * arrow is always reset.
     */
    public void upArrowAnimation(ImageView imageview)
    {
        RotateAnimation rotateanimation = new RotateAnimation(0.0F, 0.0F, 1, 0.5F, 1, 0.5F);
        rotateanimation.setDuration(50L);
        rotateanimation.setFillAfter(true);
        imageview.startAnimation(rotateanimation);
    }
}
