/*
 * Holds a row of item views in a horizontal menu that expands and collapses. Items are laid out on
 * top of each other at one spot, and expand() spreads them apart by animating translationX and a
 * full spin. collapse() animates them back to zero offset. The three static spacing values come
 * from resources and are shared by every instance, and the items list mirrors the child views
 * added through addItem. Measurement is summed from item widths so that a container can size
 * itself before expanding the menu.
 */
package com.bugtags.library.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import java.util.ArrayList;

import unnamed.DimenRes;
import unnamed.PropertyAnimator;

public class FabMenu extends ViewGroup {

    /**
     * 1 stacks items at the right and expands them leftwards, 0 stacks them at the left and
     * expands them rightwards.
     */
    protected int expandDir = 1;

    protected ArrayList<View> items = new ArrayList<View>();

    protected boolean expanded;

    /**
     * Static, so each new instance reloads these values and all menus share the latest ones.
     */
    public static int baseSize;
    public static int itemSpacing;
    public static int overshoot;

    protected int expectedWidth;
    protected int expectedHeight;

    public FabMenu(Context context) {
        this(context, null);
    }

    public FabMenu(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadDimensions();
    }

    private void loadDimensions() {
        // In the layout editor resources are not read and the statics keep their previous values.
        if (!isInEditMode()) {
            baseSize = getResources().getDimensionPixelOffset(DimenRes.btg_fab_menu_base_size);
            itemSpacing = getResources().getDimensionPixelOffset(DimenRes.btg_fab_menu_item_spacing);
            overshoot = getResources().getDimensionPixelOffset(DimenRes.btg_fab_menu_item_overshoot);
        }
    }

    public View getItemView(int idx) {
        // Returns null for any index outside the list, including when the list is empty.
        if (idx >= 0 && idx < items.size()) {
            return items.get(idx);
        }
        return null;
    }

    public void removeItems() {
        items.clear();
        // Clears both the list and the children so the two stay in step.
        removeAllViews();
    }

    public void addItem(View item, ViewGroup.LayoutParams params) {
        items.add(item);
        addView(item, params);

        // Remeasures right away, so expand() and the expected size can use the new item's width.
        measureItems();
    }

    public void expand() {
        if (!expanded) {
            if (expandDir == 1) {
                int cumW = 0;
                for (View item : items) {
                    // Offsets accumulate leftwards: with spacing 8 and two items 40 wide, the
                    // first goes to -48 and the second to -96.
                    cumW -= itemSpacing + item.getMeasuredWidth();
                    PropertyAnimator itemExpandAnimator = PropertyAnimator.ofFloat(item, "translationX", 0f, cumW);
                    itemExpandAnimator.setDuration(200).setInterpolator(new OvershootInterpolator());
                    itemExpandAnimator.start();
                    itemExpandAnimator = PropertyAnimator.ofFloat(item, "rotation", 0f, -360f);
                    itemExpandAnimator.setDuration(100);
                    itemExpandAnimator.start();
                }
            } else if (expandDir == 0) {
                // The first item starts clear of the base: with baseSize 56, spacing 8 and items
                // 40 wide, offsets are 64 then 112.
                int cumW = baseSize + itemSpacing;
                for (View item : items) {
                    PropertyAnimator itemExpandAnimator = PropertyAnimator.ofFloat(item, "translationX", 0f, cumW);
                    itemExpandAnimator.setDuration(200).setInterpolator(new OvershootInterpolator());
                    itemExpandAnimator.start();
                    itemExpandAnimator = PropertyAnimator.ofFloat(item, "rotation", 0f, 360f);
                    itemExpandAnimator.setDuration(100);
                    itemExpandAnimator.start();
                    cumW += item.getMeasuredWidth() + itemSpacing;
                }
            }
            // Set after the animations start, so repeated calls while expanded do nothing.
            expanded = true;
        }
    }

    public void collapse() {
        if (expanded) {
            for (View item : items) {
                PropertyAnimator itemExpandAnimator = PropertyAnimator.ofFloat(item, "rotation", 0f);
                itemExpandAnimator.setDuration(100);
                itemExpandAnimator.start();
                itemExpandAnimator = PropertyAnimator.ofFloat(item, "translationX", 0f);
                // The delay lets the 100 ms spin back finish before items slide home.
                itemExpandAnimator.setDuration(100).setStartDelay(100);
                itemExpandAnimator.start();
            }
            expanded = false;
        }
    }

    public void measureItems() {
        // Example: baseSize 56, overshoot 10, spacing 8 and two items 40 wide give 56 + 10 + 48 +
        // 48 = 162.
        expectedWidth = baseSize + overshoot;
        // Unspecified specs let each item take its natural size, not a size limited by a parent.
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (View item : items) {
            measureChild(item, widthMeasureSpec, heightMeasureSpec);
            expectedWidth += item.getMeasuredWidth() + itemSpacing;
            // expectedHeight only ever grows here, to the tallest item measured.
            expectedHeight = Math.max(expectedHeight, item.getMeasuredHeight());
        }
    }

    public int getExpectedHeight() {
        return expectedHeight;
    }

    public int getExpectedWidth() {
        return expectedWidth;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int h = getMeasuredHeight();
        int w = getMeasuredWidth();
        int cumW = 0;
        // all items are stacked at the same spot; expand() moves them apart
        if (expandDir == 1) {
            // Every item's left edge sits baseSize in from the right edge; each item is centred
            // vertically by (h - ih) / 2.
            cumW += w - baseSize;
            for (View item : items) {
                int iw = item.getMeasuredWidth();
                int ih = item.getMeasuredHeight();
                item.layout(cumW, (h - ih) / 2, cumW + iw, (h - ih) / 2 + ih);
            }
        } else {
            for (View item : items) {
                int iw = item.getMeasuredWidth();
                int ih = item.getMeasuredHeight();
                item.layout(cumW, (h - ih) / 2, cumW + iw, (h - ih) / 2 + ih);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Uses the same sum as measureItems, so the width reported does not depend on the parent's
        // constraints.
        int cumW = baseSize + overshoot;
        int height = 0;
        for (View item : items) {
            cumW += item.getMeasuredWidth() + itemSpacing;
            height = Math.max(height, item.getMeasuredHeight());
        }
        setMeasuredDimension(cumW, height);
    }

    public void setExpandDir(int dir) {
        expandDir = dir;
        // Requests a layout so onLayout re-stacks the items on the new side.
        requestLayout();
    }
}
