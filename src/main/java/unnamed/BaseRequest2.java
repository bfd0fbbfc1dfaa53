package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * One request of a NetworkQueue. getUrl() is the key its reply is cached under; it is the request
 * URL unless a subclass names another key. Replies are parsed on a dispatcher thread and delivered
 * on the main thread.
 */
public abstract class BaseRequest2 implements Comparable<BaseRequest2> {

    /**
     * HTTP methods by number, as Result.getStatus() gives them.
     */
    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private final int method;
    private final String url;
    private final ErrorListener errorListener;
    private Integer sequence;
    private NetworkQueue requestQueue;
    private boolean shouldCache = true;
    private volatile boolean canceled;
    private RetryPolicy retryPolicy;
    private CacheEntry cacheEntry;

    public BaseRequest2(int method, String url, ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
        setRetryPolicy(new DefaultRetryPolicy());
    }

    public int getMethod() {
        return method;
    }

    /**
     * The address the request is sent to.
     */
    public String getRequestUrl() {
        return url;
    }

    /**
     * The cache key of the reply.
     */
    public String getUrl() {
        return url;
    }

    public BaseRequest2 setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public int getTimeoutMs() {
        return retryPolicy.getCurrentTimeout();
    }

    public BaseRequest2 setRequestQueue(NetworkQueue requestQueue) {
        this.requestQueue = requestQueue;
        return this;
    }

    final void setSequence(int sequence) {
        this.sequence = sequence;
    }

    void finish() {
        if (requestQueue != null) {
            requestQueue.finish(this);
        }
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public boolean shouldCache() {
        return shouldCache;
    }

    /**
     * A canceled request is dropped before it is sent, and its reply is never delivered.
     */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCacheEntry(CacheEntry cacheEntry) {
        this.cacheEntry = cacheEntry;
    }

    public CacheEntry getCacheEntry() {
        return cacheEntry;
    }

    public Map getHeaders() {
        return Collections.emptyMap();
    }

    /**
     * Form fields sent as the body; null sends no body.
     */
    public Map getParams() {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /**
     * The params, form-encoded in UTF-8.
     */
    public byte[] getBody() {
        Map params = getParams();
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder encoded = new StringBuilder();
        try {
            for (Object key : params.keySet()) {
                Object value = params.get(key);
                if (encoded.length() > 0) {
                    encoded.append('&');
                }
                encoded.append(URLEncoder.encode(String.valueOf(key), "UTF-8"));
                encoded.append('=');
                encoded.append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
            }
            return encoded.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public Priority getPriority() {
        return Priority.NORMAL;
    }

    protected abstract Response parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(Object response);

    public void deliverError(ErrorInfo error) {
        if (errorListener != null) {
            errorListener.onError(error);
        }
    }

    /**
     * Higher priority first, then in the order added.
     */
    @Override
    public int compareTo(BaseRequest2 other) {
        Priority left = getPriority();
        Priority right = other.getPriority();
        return left == right ? this.sequence - other.sequence : right.ordinal() - left.ordinal();
    }

    @Override
    public String toString() {
        return (canceled ? "[X] " : "[ ] ") + getRequestUrl() + " " + getPriority() + " " + sequence;
    }
}
