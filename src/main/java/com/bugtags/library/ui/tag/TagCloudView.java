package com.bugtags.library.ui.tag;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.ixvovan.market.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.TagManipulator;
import unnamed.TagCloudRunnable;
import unnamed.TagView;

/**
 * The layer of tags over a screenshot. Each tag keeps its ripple on the point it was added at,
 * with its label towards the wider side. A tap on a tag hands it to the manipulator's
 * onTagTap; a tap elsewhere hands the point to its onBlankTap.
 */
public class TagCloudView extends ViewGroup {
    private final ArrayList<TagView> tagViews = new ArrayList<TagView>();
    private final HashMap<TagView, Point> anchors = new HashMap<TagView, Point>();
    private TagManipulator tagManipulator;
    private float downX;
    private float downY;

    public TagCloudView(Context context) {
        super(context);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fits each label into the room between its ripple and the screen edge, once the tags have
     * been laid out.
     */
    public static void fitTagLabels(TagCloudView view) {
        for (TagView tag : view.tagViews) {
            Point anchor = view.anchors.get(tag);
            String text = tag.getData().getDescription();
            int ripple = tag.getRippleView().getMeasuredWidth();
            if (tag.getDir() == 0) {
                tag.measureLabel(text, view.getWidth());
            } else {
                tag.measureLabel(text, anchor.x + ripple / 2 + tag.getLeft());
            }
        }
        view.requestLayout();
    }

    public void setTagManipulator(TagManipulator tagManipulator) {
        this.tagManipulator = tagManipulator;
    }

    public List getTagViews() {
        return tagViews;
    }

    /**
     * Adds a tag with its ripple at (x, y); the label runs right on the left half of the view and
     * left on the right half.
     */
    public TagView addTag(int x, int y, String text, int innerRes, int outerRes) {
        TagView tag = new TagView(getContext());
        tag.setBackgrounds(R.drawable.btg_bg_tag_left, R.drawable.btg_bg_tag_right);
        tag.setRippleDrawables(innerRes, outerRes);
        tag.setText(text);
        tag.setDir(x > getWidth() / 2 ? 1 : 0);
        tagViews.add(tag);
        anchors.put(tag, new Point(x, y));
        addView(tag);
        post(new TagCloudRunnable(this));
        return tag;
    }

    public void removeTag(TagView tag) {
        tagViews.remove(tag);
        anchors.remove(tag);
        removeView(tag);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                    onTap((int) event.getX(), (int) event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    private void onTap(int x, int y) {
        if (tagManipulator == null) {
            return;
        }
        Rect hit = new Rect();
        for (int i = tagViews.size() - 1; i >= 0; i--) {
            TagView tag = tagViews.get(i);
            tag.getHitRect(hit);
            if (hit.contains(x, y)) {
                tagManipulator.onTagTap(tag);
                return;
            }
        }
        tagManipulator.onBlankTap(x, y);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (TagView tag : tagViews) {
            measureChild(tag, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (TagView tag : tagViews) {
            Point anchor = anchors.get(tag);
            Point offset = tag.getAnchorOffset();
            int w = tag.getMeasuredWidth();
            int h = tag.getMeasuredHeight();
            int left = tag.getDir() == 0 ? anchor.x - offset.x : anchor.x - (w - offset.x);
            int top = anchor.y - h / 2;
            tag.layout(left, top, left + w, top + h);
        }
    }
}
