/*
 * Base for multipart parts that keeps the headers map passed at construction and returns that same
 * map from getHeaders.
 */
package unnamed;

import java.util.Map;

abstract class BaseBody implements MultipartPart {
    private final Map headers;

    protected BaseBody(Map headers) {
        this.headers = headers;
    }

    @Override
    public Map getHeaders() {
        return this.headers;
    }
}
