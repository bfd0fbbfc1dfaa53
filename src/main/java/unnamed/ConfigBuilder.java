/*
 * Holds defaults of 0 retries and ACTIVE mode; build copies them into a ConfigSnapshot.
 */
package unnamed;

public class ConfigBuilder {

    int retries = 0;
    CacheMode mode = CacheMode.ACTIVE;

    public ConfigSnapshot build() {
        return new ConfigSnapshot(this);
    }
}
