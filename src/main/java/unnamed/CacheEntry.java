package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * One cached reply. ttl and softTtl are absolute epoch milliseconds: past ttl the entry is stale,
 * past softTtl it may still be shown but should be refreshed.
 */
public class CacheEntry {
    public byte[] data;
    public String etag;
    public long serverDate;
    public long lastModified;
    public long ttl;
    public long softTtl;
    public Map responseHeaders = Collections.emptyMap();

    public boolean isExpired() {
        return this.ttl < System.currentTimeMillis();
    }

    public boolean refreshNeeded() {
        return this.softTtl < System.currentTimeMillis();
    }
}
