package unnamed;

/**
 * Three scroll phases: idle, dragging under a finger, and fling.
 */
public enum ScrollState {
    SCROLL_STATE_IDLE,
    SCROLL_STATE_TOUCH_SCROLL,
    SCROLL_STATE_FLING
}
