package com.bugtags.library.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.BtgLayoutIds;
import unnamed.HideAnimListener;
import unnamed.PropertyAnimator;
import unnamed.ReportViewCallback;
import unnamed.ShowAnimListener;
import unnamed.ViewIds;

/**
 * One row of the tag editor: an icon, a label and an arrow. A tap reports the row to its state
 * listener, which activates one row at a time; an active row fades in its slave view (the picker
 * that belongs to it) and turns its arrow down.
 */
public class ReportOptionView extends LinearLayout implements View.OnClickListener {
    protected ImageView leftImage;
    protected TextView middleText;
    protected ImageView rightImage;
    public View slaveView;
    private ReportViewCallback stateListener;

    public ReportOptionView(Context context) {
        this(context, null);
    }

    public ReportOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(BtgLayoutIds.btg_view_tag_state, this, true);
        leftImage = (ImageView) findViewById(ViewIds.leftImage);
        middleText = (TextView) findViewById(ViewIds.middleText);
        rightImage = (ImageView) findViewById(ViewIds.rightImage);
        setGravity(Gravity.CENTER_VERTICAL);
        setOnClickListener(this);
    }

    public void setStateListener(ReportViewCallback stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * The slave view starts hidden and shows only while this row is active.
     */
    public void setSlaveView(View slaveView) {
        this.slaveView = slaveView;
        slaveView.setVisibility(View.GONE);
    }

    public ReportOptionView setLeftIcon(int resId) {
        leftImage.setImageResource(resId);
        return this;
    }

    public ReportOptionView setRightIcon(int resId) {
        rightImage.setImageResource(resId);
        return this;
    }

    public void setLabel(String label) {
        middleText.setText(label);
    }

    @Override
    public void onClick(View v) {
        if (stateListener != null) {
            stateListener.onReportView(this);
        }
    }

    public void activate() {
        setSelected(true);
        if (slaveView != null) {
            PropertyAnimator animator = PropertyAnimator.ofFloat(slaveView, "alpha", 0f, 1f);
            animator.addListener(new ShowAnimListener(this));
            animator.setDuration(200);
            animator.start();
            PropertyAnimator.ofFloat(rightImage, "rotation", 90f).setDuration(200).start();
        }
    }

    public void deactivate() {
        setSelected(false);
        if (slaveView != null) {
            PropertyAnimator animator = PropertyAnimator.ofFloat(slaveView, "alpha", 1f, 0f);
            animator.addListener(new HideAnimListener(this));
            animator.setDuration(200);
            animator.start();
            PropertyAnimator.ofFloat(rightImage, "rotation", 0f).setDuration(200).start();
        }
    }
}
