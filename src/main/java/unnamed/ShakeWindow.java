package unnamed;

/**
 * Maintains a sliding window of accelerometer samples and detects "shakes".
 */
class ShakeWindow {

    private final SamplePool pool;
    private SensorSample head;  // oldest
    private SensorSample tail;  // newest
    private int count;  // samples in the list
    private int shakeCount;  // shaking samples in the list

    ShakeWindow() {
        pool = new SamplePool();
    }

    /**
     * Empties the window.
     */
    void clear() {
        // Every node goes back to the pool for reuse.
        while (head != null) {
            SensorSample sample = head;
            head = sample.next;
            pool.recycle(sample);
        }
        tail = null;
        count = 0;
        shakeCount = 0;
    }

    /**
     * Removes samples older than minTimestamp.
     */
    void trim(long minTimestamp) {
        // Never trims below 4 samples. Comparing by subtraction stays correct if nanosecond
        // timestamps wrap around.
        while (count >= 4 && head != null && minTimestamp - head.timestamp > 0) {
            SensorSample sample = head;
            if (sample.shaking) {
                shakeCount--;
            }
            count--;
            head = sample.next;
            if (head == null) {
                tail = null;
            }
            pool.recycle(sample);
        }
    }

    /**
     * Adds an accelerometer sample.
     */
    void add(long now, boolean shaking) {
        // Keeps samples from the last 0.5 s (500,000,000 ns).
        trim(now - 500000000);

        // Create new sample (reusing existing nodes from pool).
        SensorSample sample = pool.obtain();
        sample.timestamp = now;
        sample.shaking = shaking;
        // Drops a link left over from the pool.
        sample.next = null;

        if (tail != null) {
            tail.next = sample;
        }
        tail = sample;
        if (head == null) {
            head = sample;
        }
        count++;

        if (shaking) {
            shakeCount++;
        }
    }

    /**
     * Determines if the window contains the start of a shake pattern.
     */
    boolean isShake() {
        if (tail == null || head == null) {
            return false;
        }

        // We want at least a few samples before declaring a shake.
        long span = tail.timestamp - head.timestamp;
        // Requires the window to cover at least 0.25 s.
        if (span < 250000000) {
            return false;
        }

        // Compute the ratio of shakes versus samples.
        final int minCount = (count >> 1) + (count >> 2);
        return shakeCount >= minCount;
    }
}
