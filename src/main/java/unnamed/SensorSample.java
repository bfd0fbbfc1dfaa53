package unnamed;

/**
 * A single accelerometer sample, linked into a list.
 */
class SensorSample {

    long timestamp;  // in ns
    boolean shaking;  // passed the acceleration threshold
    /**
     * Next newer sample in the window, or the next free node while pooled.
     */
    SensorSample next;
}
