package unnamed;

import android.view.animation.Animation;

/**
 * When the owner's hide animation ends, this starts its show animation on the inner view again.
 * Paired with RippleFadeListener, it keeps the inner ripple cycling.
 */
class RippleScaleListener implements Animation.AnimationListener {
    final RippleView owner;

    RippleScaleListener(RippleView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.owner.innerView.startAnimation(this.owner.showAnim);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
