/*
 * A view group that shows a tag as a ripple marker beside a single-line white label, with the
 * ripple on the left when dir is 0 and on the right otherwise. measureLabel or measureLabelWidth
 * sets textWidth, the label's width cap that onMeasure uses; until one of them runs, the cap is 0.
 * onLayout writes the ripple centre into the attached Tag, so the Tag's pixel position follows the
 * latest layout. setDir and setText also copy the direction and text into the Tag.
 */
package unnamed;

import com.ixvovan.market.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bugtags.library.issue.Tag;

public class TagView extends ViewGroup {
    private TextView label;
    private RippleView ripple;
    private Tag tagInfo;

    private int rippleSize;// ripple的尺寸
    private int dir = 0;

    private int maxHeight;
    private int textWidth;
    private int bgLeft;
    private int bgRight;

    public TagView(Context context) {
        super(context);

        initView();
    }

    private void initView(){
        // In a layout-editor preview no children are created, and onMeasure falls back to the
        // default measurement.
        if (!isInEditMode()) {
            // Lets children draw past their own bounds.
            setClipChildren(false);

            // Starts with an empty Tag, so setDir, setText and onLayout have a target until
            // setData replaces it.
            tagInfo = new Tag();
            if (label == null) {
                label = new TextView(getContext());
                label.setTextColor(Color.WHITE);
                label.setSingleLine();
                label.setEllipsize(TextUtils.TruncateAt.END);
                label.setGravity(Gravity.CENTER_VERTICAL);
                addView(label);
            }

            // rippleSize sets both sides of the ripple's layout params and the anchor offset.
            // maxHeight sets the exact label height and the ripple's height cap.
            rippleSize = getResources().getDimensionPixelSize(R.dimen.btg_tag_ripple_size);
            maxHeight = getResources().getDimensionPixelOffset(R.dimen.btg_tag_height_max);
            if (ripple == null) {
                ripple = new RippleView(getContext());

                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(rippleSize, rippleSize);
                addView(ripple, lp);
            }
            requestLayout();
        }
    }

    public int measureLabel(String text, int width) {
        int result = 0;
        if (label != null) {
            String old = (String) label.getText();
            label.setText(text);
            // The cap is the given width less this view's left edge and the ripple width. For
            // example, a width of 600, a left edge of 40 and a ripple 60 wide give 500. The ripple
            // width is 0 before the first layout.
            int max = width - (getLeft() + ripple.getWidth());
            measureChild(label, MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
            result = label.getMeasuredWidth();
            // Putting the old text back means only the measurement and the stored cap change.
            label.setText(old);
            textWidth = max;
        }

        return result;
    }

    public void toggleDir() {
        // Flips 0 to 1 and any other value to 0.
        int dir1 = dir == 0 ? 1 : 0;
        setDir(dir1);
    }

    public void setRippleDrawables(int inner, int outer) {
        if (ripple != null) {
            ripple.setDrawables(getResources().getDrawable(inner), getResources().getDrawable(outer));
        }
        requestLayout();
    }

    /**
     * Follows the same steps as measureLabel and also stores the cap in textWidth.
     */
    public int measureLabelWidth(String text, int width) {
        int result = 0;
        if (label != null) {
            String old = (String) label.getText();
            label.setText(text);
            int max = width - (getLeft() + ripple.getWidth());
            measureChild(label, MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
            result = label.getMeasuredWidth();
            label.setText(old);
            textWidth = max;
        }

        return result;
    }

    public void setBackgrounds(int left, int right) {
        bgLeft = left;
        bgRight = right;
        // Chooses the background for the current direction; setDir applies the pair again later.
        label.setBackgroundResource(dir == 0 ? bgLeft : bgRight);
        requestLayout();
    }

    public Point getAnchorOffset() {
        // The offset is the ripple's centre inside its square; a size of 40 gives (20, 20).
        return new Point(rippleSize/2, rippleSize/2);
    }

    public Point getAnchorPos() {
        Point pos = new Point();
        // The anchor is measured from the side where the ripple sits. With a size of 40 and dir 0,
        // a left edge of 100 gives x = 120; with another dir, a right edge of 300 gives x = 280.
        if(dir == 0) {
            pos.x = getLeft() + getAnchorOffset().x;
        } else {
            pos.x = getRight() - getAnchorOffset().x;
        }
        // y is the vertical middle of this view, in parent coordinates.
        pos.y = getTop() + getMeasuredHeight() / 2;
        return pos;
    }

    public Tag getData() {
        return tagInfo;
    }

    public int getDir() {
        return dir;
    }

    public RippleView getRippleView() {
        return ripple;
    }

    public TextView getTextView() {
        return label;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // These are the sizes onMeasure produced; layout does not measure again.
        final int labelWidth = label.getMeasuredWidth();
        final int labelHeight = label.getMeasuredHeight();

        final int rippleWidth = ripple.getMeasuredWidth();
        final int rippleHeight = ripple.getMeasuredHeight();

        // 垂直方向的中心
        final int rippleCenter = getMeasuredHeight() / 2;
        if (dir == 0) {
            // Centres the ripple vertically: a measured height of 60 and a ripple height of 40
            // give top 10 and bottom 50.
            ripple.layout(0, rippleCenter - rippleHeight / 2,
                    rippleWidth, rippleCenter - rippleHeight / 2 + rippleHeight);
            // The Tag stores the ripple centre relative to this view, not to the parent.
            tagInfo.setPixelX(rippleWidth / 2).setPixelY(rippleCenter);

            // The label fills the full height, because onMeasure takes the view's height from the
            // label.
            label.layout(rippleWidth, 0, rippleWidth + labelWidth, labelHeight);
        } else {
            // Mirrored layout: the label starts at x = 0 and the ripple begins at the label's
            // right edge.
            ripple.layout(labelWidth, rippleCenter - rippleHeight / 2,
                    labelWidth + rippleWidth, rippleCenter - rippleHeight / 2 + rippleHeight);
            tagInfo.setPixelX(rippleWidth / 2 + labelWidth).setPixelY(rippleCenter);

            label.layout(0, 0, labelWidth, labelHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (ripple != null)
            measureChild(ripple, widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
        if (label != null)
            if (ripple != null)
            measureChild(label, MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
        if (ripple != null && label != null)
            setMeasuredDimension(ripple.getMeasuredWidth() + label.getMeasuredWidth(), label.getMeasuredHeight());
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setData(Tag t) {
        // The new Tag does not inherit the current direction or text. Later calls to setDir,
        // setText and onLayout write to it.
        tagInfo = t;
    }

    public void setDir(int dir) {
        this.dir = dir;
        // Both backgrounds are 0 until setBackgrounds runs, and resource 0 clears the label's
        // background.
        label.setBackgroundResource(this.dir == 0 ? bgLeft : bgRight);

        tagInfo.setDirection(this.dir);
    }

    public void setText(String text) {
        if (label != null) {
            label.setText(text);
            // The text is also saved as the Tag's description, and the layout request lets the
            // label width follow the new text.
            tagInfo.setDescription(text);
        }
        requestLayout();
    }
}
