/*
 * When the owner's show animation ends, this starts its hide animation on the inner view.
 * RippleScaleListener does the reverse, so the two animations alternate without end.
 */
package unnamed;

import android.view.animation.Animation;

class RippleFadeListener implements Animation.AnimationListener {
    final RippleView owner;

    RippleFadeListener(RippleView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.owner.innerView.startAnimation(this.owner.hideAnim);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
