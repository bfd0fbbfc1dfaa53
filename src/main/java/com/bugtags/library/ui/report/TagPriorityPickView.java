/*
 * Builds one ImageView per entry of ICONS inside the inflated picker layout. Each button is tagged
 * with its index, so a tap reads the priority back from the tag, selects only that button, and
 * reports it to the listener.
 */
package com.bugtags.library.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvovan.market.R;

import unnamed.BtgLayoutIds;
import unnamed.TagPriorityPickListener;
import unnamed.ViewIds;

/**
 * The four priority buttons, 0 to 3, of which one is selected. A tap selects a button and tells
 * the listener.
 */
public class TagPriorityPickView extends LinearLayout implements View.OnClickListener {
    /**
     * The length of this array sets how many buttons exist; button i shows icon i.
     */
    private static final int[] ICONS = {R.drawable.btg_btn_priority_0, R.drawable.btg_btn_priority_1,
            R.drawable.btg_btn_priority_2, R.drawable.btg_btn_priority_3};
    private final ImageView[] buttons = new ImageView[ICONS.length];
    private TagPriorityPickListener priorityListener;

    public TagPriorityPickView(Context context) {
        this(context, null);
    }

    public TagPriorityPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(BtgLayoutIds.btg_view_priority_pick, this, true);
        LinearLayout picker = (LinearLayout) findViewById(ViewIds.pickerLayout);
        for (int i = 0; i < ICONS.length; i++) {
            buttons[i] = new ImageView(context);
            buttons[i].setImageResource(ICONS[i]);
            // The tag carries the priority that onClick reads back.
            buttons[i].setTag(Integer.valueOf(i));
            buttons[i].setOnClickListener(this);
            // Zero width with weight 1 gives every button an equal share of the row.
            picker.addView(buttons[i], new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setPriorityListener(TagPriorityPickListener priorityListener) {
        this.priorityListener = priorityListener;
    }

    /**
     * A value outside 0..3 leaves every button unselected.
     */
    public void setPriority(int priority) {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setSelected(i == priority);
        }
    }

    @Override
    public void onClick(View v) {
        int priority = ((Integer) v.getTag()).intValue();
        setPriority(priority);
        if (priorityListener != null) {
            priorityListener.onPriorityPicked(this, priority);
        }
    }
}
