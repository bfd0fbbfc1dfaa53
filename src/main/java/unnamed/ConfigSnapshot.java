/*
 * Fixed copy of a builder's retries and mode, taken at construction so later builder changes don't
 * reach it.
 */
package unnamed;

public class ConfigSnapshot {

    private int retries;
    private CacheMode mode;

    public ConfigSnapshot(ConfigBuilder builder) {
        this.retries = builder.retries;
        this.mode = builder.mode;
    }

    public int getRetries() {
        return retries;
    }

    public CacheMode getMode() {
        return mode;
    }
}
