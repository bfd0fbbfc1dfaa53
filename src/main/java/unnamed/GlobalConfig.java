/*
 * Request settings read from a RequestBuilder.
 */
package unnamed;

import java.util.HashMap;

public class GlobalConfig {

    public static String userAgent;

    private HashMap headers;

    public GlobalConfig(RequestBuilder builder) {
        // userAgent is static, so every new instance replaces it for all.
        this.userAgent = builder.url;
        this.headers = builder.params;
    }

    public HashMap getHeaders() {
        return headers;
    }
}
