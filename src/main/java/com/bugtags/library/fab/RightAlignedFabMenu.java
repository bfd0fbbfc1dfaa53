/*
 * Lays menu items out side by side at layout time instead of stacking them and animating them
 * apart, so expand() and collapse() only switch the expanded flag.
 */
package com.bugtags.library.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.Logger;

public class RightAlignedFabMenu extends FabMenu {

    public RightAlignedFabMenu(Context context) {
        this(context, null);
    }

    public RightAlignedFabMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void expand() {
        if (!expanded) {
            if (expandDir == 1) {
            } else if (expandDir == 0) {
            }
            expanded = true;
        }
    }

    @Override
    public void collapse() {
        if (expanded) {
            expanded = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int h = getMeasuredHeight();
        int w = getMeasuredWidth();
        int cumW = 0;
        if (expandDir == 1) {
            // Items fill leftwards from baseSize in from the right edge: with width 162, baseSize
            // 56, spacing 8 and two items 40 wide they land at 66–106 then 18–58.
            cumW += w - baseSize;
            for (View item : items) {
                int iw = item.getMeasuredWidth();
                int ih = item.getMeasuredHeight();
                item.layout(cumW - iw, (h - ih) / 2, cumW, (h - ih) / 2 + ih);
                cumW = cumW - iw - itemSpacing;
            }
        } else {
            // Items fill rightwards, starting just past the base at x = baseSize.
            cumW += baseSize;
            for (View item : items) {
                int iw = item.getMeasuredWidth();
                int ih = item.getMeasuredHeight();
                item.layout(cumW, (h - ih) / 2, cumW + iw, (h - ih) / 2 + ih);
                cumW = cumW + iw + itemSpacing;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int cumW = baseSize + overshoot;
        int height = 0;
        for (View item : items) {
            cumW += item.getMeasuredWidth() + itemSpacing;
            height = Math.max(height, item.getMeasuredHeight());
        }
        // Measures the same way as FabMenu.onMeasure and also logs the resulting size.
        Logger.logInfo(this, "onMeasure: " + cumW + ":" + height);
        setMeasuredDimension(cumW, height);
    }
}
