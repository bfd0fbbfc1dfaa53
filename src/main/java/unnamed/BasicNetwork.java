/*
 * Sends a request through the HttpStack, adding conditional headers from any cached entry, and
 * turns the reply into a NetworkResponse or throws an ErrorInfo. A timeout hands a NetworkError to
 * the request's retry policy. The policy either returns, so the loop sends the request again, or
 * throws, which ends the call.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

/**
 * Network on an HttpStack. A cached entry makes the request conditional; a 304 then replays the
 * cached body. Timeouts are retried as the request's retry policy allows.
 */
public class BasicNetwork implements Network {
    private final HttpStack httpStack;

    public BasicNetwork(HttpStack httpStack) {
        this.httpStack = httpStack;
    }

    @Override
    public NetworkResponse performRequest(BaseRequest2 request) throws ErrorInfo {
        // The loop repeats only after a timeout that the retry policy accepted. For example, with
        // DefaultRetryPolicy's defaults the first timeout retries and the second throws from
        // retry.
        while (true) {
            Map<String, String> headers = new HashMap<String, String>();
            CacheEntry entry = request.getCacheEntry();
            if (entry != null) {
                if (entry.etag != null) {
                    headers.put("If-None-Match", entry.etag);
                }
                if (entry.serverDate > 0) {
                    headers.put("If-Modified-Since", HttpHeaderParser.formatDate(entry.serverDate));
                }
            }
            NetworkResponse response;
            try {
                response = httpStack.performRequest(request, headers);
            } catch (SocketTimeoutException e) {
                VolleyLog.d("timeout for %s", request.getRequestUrl());
                request.getRetryPolicy().retry(new NetworkError(e));
                continue;
            } catch (IOException e) {
                throw new NetworkError(e);
            }
            // A 304 without a cached entry falls through to the range check below and is thrown as
            // an ErrorInfo.
            if (response.statusCode == 304 && entry != null) {
                return new NetworkResponse(304, entry.data, entry.responseHeaders, true);
            }
            // Any status outside 200–299, such as 404 or 500, becomes an ErrorInfo that carries
            // the response.
            if (response.statusCode < 200 || response.statusCode > 299) {
                throw new ErrorInfo(response);
            }
            return response;
        }
    }
}
