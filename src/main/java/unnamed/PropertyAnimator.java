/*
 * Wraps one ObjectAnimator made by ofFloat, and each setter forwards to it. The start method
 * rebuilds the listener wiring every time and forwards start, repeat and end events to each
 * Listener held by ListenerHolder, passing this wrapper rather than the raw Animator. Cancel is
 * not forwarded, but Android reports onAnimationEnd after a cancel, so a Listener still sees the
 * end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.animation.Interpolator;

/**
 * Animates one float property of a view (alpha, rotation, translationX ...) and tells the added
 * Listeners when it starts, repeats and ends.
 */
public class PropertyAnimator extends ListenerHolder {
    private final ObjectAnimator animator;

    private PropertyAnimator(ObjectAnimator animator) {
        this.animator = animator;
    }

    /**
     * With one value the property animates from its current value to it.
     */
    public static PropertyAnimator ofFloat(Object target, String propertyName, float... values) {
        return new PropertyAnimator(ObjectAnimator.ofFloat(target, propertyName, values));
    }

    public PropertyAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void setStartDelay(long startDelay) {
        animator.setStartDelay(startDelay);
    }

    public void start() {
        // Clearing first keeps repeated start calls from stacking adapters, which would otherwise
        // notify each Listener several times per event.
        animator.removeAllListeners();
        // When listeners is null at start, no adapter is attached, so Listeners added later are
        // not told about this run.
        if (listeners != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The collection is read when the event fires, so its contents at that moment
                    // are notified. Each element is cast to Listener, and any other type throws
                    // ClassCastException.
                    for (Object listener : listeners) {
                        ((Listener) listener).onAnimationStart(PropertyAnimator.this);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    for (Object listener : listeners) {
                        ((Listener) listener).onAnimationEnd(PropertyAnimator.this);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    for (Object listener : listeners) {
                        ((Listener) listener).onAnimationRepeat(PropertyAnimator.this);
                    }
                }
            });
        }
        animator.start();
    }
}
