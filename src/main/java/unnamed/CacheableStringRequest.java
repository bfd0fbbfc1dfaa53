/*
 * A request whose URL comes from a spec description and whose response body is decoded with the
 * header charset, falling back to UTF-8, then parsed as JSON for the listener. In ACTIVE mode the
 * cache entry is built by CacheHelper; otherwise the standard header parser decides it.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class CacheableStringRequest extends BaseRequest2 implements ValueListener {

    private ResponseListener listener;
    private HashMap params;
    private HashMap headers;
    private Result spec;

    public CacheableStringRequest(Result spec, ResponseListener listener, ErrorListener errListener) {
        super(spec.getStatus(), spec.getKey(), errListener);
        this.headers = new HashMap();
        this.params = new HashMap();
        this.listener = listener;
        this.spec = spec;
    }

    @Override
    public String getUrl() {
        // Without a spec description the base class URL is used.
        if (spec == null || spec.getDescription() == null) {
            return super.getUrl();
        }

        return spec.getDescription();
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        JsonWrapper data;
        Response parsed;
        try {
            String json = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));

            data = JsonWrapper.parse(json);
            // When spec is set its payload must be non-null, or getMode throws.
            if (spec != null && spec.getPayload().getMode() == CacheMode.ACTIVE) {
                parsed = Response.success(data, CacheHelper.buildCacheEntry(spec, response));
            } else {
                CacheEntry entry = HttpHeaderParser.parseCacheHeaders(response);
                parsed = Response.success(data, entry);
            }

        } catch (UnsupportedEncodingException e) {
            // An unsupported charset becomes an error response rather than an exception.
            parsed = Response.error(new NetworkError(e));
        }
        return parsed;
    }

    /**
     * listener must be non-null by the time a response is delivered.
     */
    protected void deliverResponse(JsonWrapper response) {
        listener.onResponse(response);
    }

    @Override
    protected void deliverResponse(Object response) {
        // The base class passes the parsed result as Object; this expects the JsonWrapper produced
        // by parseNetworkResponse.
        deliverResponse((JsonWrapper) response);
    }

    public void addParam(String key, String value) {
        this.params.put(key, value);
    }

    public HashMap getParamMap() {
        return params;
    }

    @Override
    public Map getHeaders() {
        return headers;
    }

    @Override
    public void setHeader(String key, String header) {
        // A null value removes the header instead of storing null.
        if (header == null) {
            this.headers.remove(key);
        } else {
            this.headers.put(key, header);
        }
    }

    @Override
    public Map getParams() {
        return getParamMap();
    }
}
