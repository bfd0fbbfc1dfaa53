package com.bugtags.library.ui.report;

import android.content.Context;
import android.util.AttributeSet;

import com.bugtags.library.ui.rounded.CircleImageView;
import com.ixvovan.market.R;

/**
 * The assignee row: the chosen member's avatar and nickname, and the member's id. Its slave view
 * is the member list.
 */
public class TagAssigneeView extends ReportOptionView {
    private String assignee;

    public TagAssigneeView(Context context) {
        this(context, null);
    }

    public TagAssigneeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLabel(context.getString(R.string.btg_report_tag_hint));
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    public String getAssignee() {
        return assignee;
    }

    public CircleImageView getLeftImage() {
        return (CircleImageView) leftImage;
    }
}
