/*
 * Holds the issue type and shows its icon and text. A tap flips the type before the row reports
 * itself.
 */
package com.bugtags.library.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixvovan.market.R;

/**
 * The issue type row: 1 is a bug, 2 an improvement. Each tap switches between the two.
 */
public class TagTypeView extends ReportOptionView {
    private int type;

    public TagTypeView(Context context) {
        this(context, null);
    }

    public TagTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A new row starts as an improvement.
        setType(2);
    }

    public void setType(int type) {
        this.type = type;
        // Any type other than 1 shows the improvement icon and text.
        setLeftIcon(type == 1 ? R.drawable.btg_icon_issue_type_bug : R.drawable.btg_icon_issue_type_improve);
        setRightIcon(R.drawable.btg_btn_exchange);
        middleText.setText(type == 1 ? R.string.btg_report_tag_bug : R.string.btg_report_tag_improve);
    }

    public int getType() {
        return type;
    }

    @Override
    public void onClick(View v) {
        // The type flips before super.onClick, so the state listener already sees the new type;
        // any value other than 1 becomes 1.
        setType(type == 1 ? 2 : 1);
        super.onClick(v);
    }
}
