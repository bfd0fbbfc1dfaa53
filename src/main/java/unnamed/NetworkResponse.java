package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Status, body and headers of one HTTP reply, or of a cache entry replayed as a reply.
 */
public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map headers;
    public final boolean notModified;

    public NetworkResponse(int statusCode, byte[] data, Map headers, boolean notModified) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.notModified = notModified;
    }

    public NetworkResponse(byte[] data, Map headers) {
        this(200, data, headers, false);
    }

    public NetworkResponse(byte[] data) {
        this(200, data, Collections.emptyMap(), false);
    }
}
