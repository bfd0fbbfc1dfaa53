/*
 * Keeps a priority and shows the matching icon and name from resource arrays indexed by it; a new
 * row starts at 0.
 */
package com.bugtags.library.ui.report;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.ixvovan.market.R;

/**
 * The priority row, 0 to 3: its icon and name come from btg_tag_priority_res and
 * btg_report_tag_priority_name. Its slave view is the priority picker.
 */
public class TagPriorityView extends ReportOptionView {
    private int priority;

    public TagPriorityView(Context context) {
        this(context, null);
    }

    public TagPriorityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRightIcon(R.drawable.btg_btn_arrow);
        setPriority(0);
    }

    public void setPriority(int priority) {
        this.priority = priority;
        TypedArray icons = getResources().obtainTypedArray(R.array.btg_tag_priority_res);
        // An index with no resource falls back to btg_icon_tag_priority.
        setLeftIcon(icons.getResourceId(priority, R.drawable.btg_icon_tag_priority));
        icons.recycle();
        String[] names = getResources().getStringArray(R.array.btg_report_tag_priority_name);
        // Any priority outside the names array gets an empty label.
        setLabel(priority >= 0 && priority < names.length ? names[priority] : "");
    }

    public int getPriority() {
        return priority;
    }
}
