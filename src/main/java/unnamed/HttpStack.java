package unnamed;

import java.io.IOException;
import java.util.Map;

/**
 * Sends one request over HTTP and returns the reply as it came, whatever its status.
 */
public interface HttpStack {
    NetworkResponse performRequest(BaseRequest2 request, Map<String, String> additionalHeaders) throws IOException;
}
