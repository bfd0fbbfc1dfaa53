/*
 * Layout that draws an animated ripple from two drawables centered in it. setDrawables and
 * attaching to a window both call refresh, which rebuilds the child image views. The inner view
 * grows and fades through showAnim, then stays invisible through hideAnim, and the two listeners
 * chain these into a loop. The outer view pulses between 80% and full size forever. Detaching only
 * clears the animations and leaves the views for the next refresh.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class RippleView extends RelativeLayout {
    private Drawable outerDrawable;
    private Drawable innerDrawable;
    private int rippleSize;
    ImageView innerView;
    private ImageView outerView;
    AnimationSet showAnim;
    AnimationSet hideAnim;

    public RippleView(Context context) {
        super(context);
    }

    /**
     * For each layer whose drawable is set, the old view is removed before a new one is added, so
     * repeated calls keep at most one view per layer. A layer whose drawable is null keeps any
     * earlier view.
     */
    private void refresh() {
        this.rippleSize = this.getResources().getDimensionPixelSize(DimenRes.btg_tag_ripple_foreground_size);
        RelativeLayout.LayoutParams params;
        if (this.innerDrawable != null) {
            if (this.innerView != null) {
                this.innerView.clearAnimation();
                this.removeView(this.innerView);
            }

            this.innerView = new ImageView(this.getContext());
            this.innerView.setImageDrawable(this.innerDrawable);
            // -2 is WRAP_CONTENT and rule 13 is CENTER_IN_PARENT, so the inner image keeps its
            // natural size and is centered.
            params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(13);
            this.addView(this.innerView, params);
            // The sets are built only on the first refresh and reused later. hideAnim is created
            // in the same branch, so both are null or both exist.
            if (this.showAnim == null) {
                this.showAnim = new AnimationSet(false);
                // Pivot type 1 is RELATIVE_TO_SELF with 0.5 as the midpoint, so the image grows
                // from nothing to 1.8 times its size around its center over 700 ms.
                Animation scale = new ScaleAnimation(0.0F, 1.8F, 0.0F, 1.8F, 1, 0.5F, 1, 0.5F);
                scale.setDuration(700L);
                scale.setRepeatCount(1);
                Animation alpha = new AlphaAnimation(1.0F, 0.2F);
                alpha.setDuration(700L);
                alpha.setRepeatCount(1);
                this.showAnim.addAnimation(scale);
                this.showAnim.addAnimation(alpha);
                this.showAnim.setAnimationListener(new RippleFadeListener(this));
                this.hideAnim = new AnimationSet(false);
                // Alpha from 0 to 0 keeps the inner image invisible for 700 ms, which is the pause
                // between ripples.
                Animation invisible = new AlphaAnimation(0.0F, 0.0F);
                invisible.setDuration(700L);
                this.hideAnim.addAnimation(invisible);
                this.hideAnim.setAnimationListener(new RippleScaleListener(this));
            }

            // Clearing first restarts the loop from the show phase even if a hide phase was
            // running.
            this.innerView.clearAnimation();
            this.innerView.startAnimation(this.showAnim);
        }

        if (this.outerDrawable != null) {
            if (this.outerView != null) {
                this.outerView.clearAnimation();
                this.removeView(this.outerView);
            }

            this.outerView = new ImageView(this.getContext());
            this.outerView.setImageDrawable(this.outerDrawable);
            // The outer view is a square whose side is the rippleSize read from the dimension
            // resource at the start of this call.
            params = new RelativeLayout.LayoutParams(this.rippleSize, this.rippleSize);
            params.addRule(13);
            this.addView(this.outerView, params);
            // Scales from 0.8 to full size around its center; repeat count -1 is INFINITE and mode
            // 2 is REVERSE, so it swings back and forth every 200 ms.
            Animation pulse = new ScaleAnimation(0.8F, 1.0F, 0.8F, 1.0F, 1, 0.5F, 1, 0.5F);
            pulse.setDuration(200L);
            pulse.setRepeatCount(-1);
            pulse.setRepeatMode(2);
            this.outerView.clearAnimation();
            this.outerView.startAnimation(pulse);
        }

    }

    public void setDrawables(Drawable outerDrawable, Drawable innerDrawable) {
        this.outerDrawable = outerDrawable;
        this.innerDrawable = innerDrawable;
        this.refresh();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilding on attach restarts the animations that onDetachedFromWindow cleared.
        this.refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null checks are needed because each view exists only after a refresh that ran with its
        // drawable set.
        if (this.innerView != null) {
            this.innerView.clearAnimation();
        }

        if (this.outerView != null) {
            this.outerView.clearAnimation();
        }

    }
}
