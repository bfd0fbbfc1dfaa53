/*
 * Sends a BaseRequest2 over HttpURLConnection and returns the status, the first value of each
 * header and the body as a NetworkResponse. Request headers and the additional map are merged
 * first, with the additional map winning on a shared name, and the connection is disconnected in
 * the finally block once setup is done. Body bytes pass through a 1024-byte buffer and a pooled
 * output stream, both taken from the shared ByteArrayPool and returned afterwards.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HttpStack on HttpURLConnection. Bodies are read through pooled buffers.
 */
public class HttpUrlStack implements HttpStack {
    private final ByteArrayPool pool = new ByteArrayPool(4096);

    @Override
    public NetworkResponse performRequest(BaseRequest2 request, Map<String, String> additionalHeaders) throws IOException {
        HashMap<String, String> map = new HashMap<String, String>();
        map.putAll(request.getHeaders());
        map.putAll(additionalHeaders);
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getRequestUrl()).openConnection();
        int timeoutMs = request.getTimeoutMs();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        for (String name : map.keySet()) {
            connection.addRequestProperty(name, map.get(name));
        }
        try {
            byte[] body = request.getBody();
            if (request.getMethod() == BaseRequest2.Method.POST) {
                connection.setRequestMethod("POST");
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.addRequestProperty("Content-Type", request.getBodyContentType());
                    OutputStream out = connection.getOutputStream();
                    out.write(body);
                    out.close();
                }
            } else {
                connection.setRequestMethod("GET");
            }
            int statusCode = connection.getResponseCode();
            // getResponseCode returns -1 when the reply is not valid HTTP, and that case is turned
            // into an IOException.
            if (statusCode == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
            Map<String, String> headers = new HashMap<String, String>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // The status line comes back under a null key and is skipped; for a repeated
                // header only its first value is kept.
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            InputStream in;
            // getInputStream throws for error statuses such as 404, so the body is read from the
            // error stream instead.
            try {
                in = connection.getInputStream();
            } catch (IOException e) {
                in = connection.getErrorStream();
            }
            return new NetworkResponse(statusCode, readBody(in, connection.getContentLength()), headers, statusCode == 304);
        } finally {
            connection.disconnect();
        }
    }

    private byte[] readBody(InputStream in, int contentLength) throws IOException {
        // getErrorStream can return null, for example when there is no body, and that gives an
        // empty array.
        if (in == null) {
            return new byte[0];
        }
        // An unknown content length arrives as -1 and becomes an initial size of 0.
        PooledByteArrayOutputStream bytes = new PooledByteArrayOutputStream(pool, Math.max(contentLength, 0));
        byte[] buffer = pool.getBuf(1024);
        try {
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
            pool.returnBuf(buffer);
            bytes.close();
        }
    }
}
