package unnamed;

/**
 * Callback that is given the new ScrollState when a scroll phase is reported.
 */
public interface ScrollStateListener {
    void onScrollStateChanged(ScrollState state);
}
