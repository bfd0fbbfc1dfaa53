/*
 * Turns a BaseRequest2 into an Apache HttpPost or HttpGet, sends it with the given client and
 * copies the reply into a NetworkResponse. Any method other than POST is sent as GET. The
 * request's own headers are set first and the additional headers after them, so an additional
 * header with the same name replaces the request's value.
 */
package unnamed;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * HttpStack on an Apache HttpClient, for systems older than SDK 9.
 */
public class HttpClientStack implements HttpStack {
    private final HttpClient client;

    public HttpClientStack(HttpClient client) {
        this.client = client;
    }

    @Override
    public NetworkResponse performRequest(BaseRequest2 request, Map<String, String> additionalHeaders) throws IOException {
        HttpUriRequest httpRequest;
        if (request.getMethod() == BaseRequest2.Method.POST) {
            HttpPost post = new HttpPost(request.getRequestUrl());
            byte[] body = request.getBody();
            if (body != null) {
                // Content-Type and the entity are set only when there is a body; a POST with a
                // null body goes out empty.
                post.addHeader("Content-Type", request.getBodyContentType());
                post.setEntity(new ByteArrayEntity(body));
            }
            httpRequest = post;
        } else {
            httpRequest = new HttpGet(request.getRequestUrl());
        }
        for (Object name : request.getHeaders().keySet()) {
            httpRequest.setHeader((String) name, (String) request.getHeaders().get(name));
        }
        for (String name : additionalHeaders.keySet()) {
            httpRequest.setHeader(name, additionalHeaders.get(name));
        }
        HttpResponse response = client.execute(httpRequest);
        Map<String, String> headers = new HashMap<String, String>();
        // When a header name repeats, only its last value is kept, because each put overwrites the
        // earlier one.
        for (Header header : response.getAllHeaders()) {
            headers.put(header.getName(), header.getValue());
        }
        int statusCode = response.getStatusLine().getStatusCode();
        // A reply without an entity gives an empty body rather than null.
        byte[] data = response.getEntity() != null ? EntityUtils.toByteArray(response.getEntity()) : new byte[0];
        // The last flag is true only for 304 Not Modified.
        return new NetworkResponse(statusCode, data, headers, statusCode == 304);
    }
}
