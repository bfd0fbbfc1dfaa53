package unnamed;

/**
 * Animation callbacks of a ListenerHolder (PropertyAnimator), each receiving the animator.
 */
public interface Listener {
    void onAnimationStart(ListenerHolder holder);

    void onAnimationEnd(ListenerHolder holder);

    void onAnimationRepeat(ListenerHolder holder);
}
