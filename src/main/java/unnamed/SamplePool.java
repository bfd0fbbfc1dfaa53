package unnamed;

/**
 * Creates and pools sample instances.
 */
class SamplePool {

    /**
     * Head of a free list linked through next. Obtained nodes keep stale fields until the caller
     * resets them.
     */
    private SensorSample free;

    /**
     * Returns a sample instance from the pool (may allocate).
     */
    SensorSample obtain() {
        SensorSample sample = free;
        if (sample == null) {
            sample = new SensorSample();
        } else {
            free = sample.next;
        }
        return sample;
    }

    /**
     * Returns a sample to the pool.
     */
    void recycle(SensorSample sample) {
        sample.next = free;
        free = sample;
    }
}
