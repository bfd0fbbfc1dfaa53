/*
 * Result of parsing a network reply. It is either a success holding the parsed object and its
 * cache entry, or a failure holding an ErrorInfo with a null result and cache entry. Only the two
 * static factories create instances, and isSuccess just tests for a null error. intermediate
 * starts false and is the only mutable field.
 */
package unnamed;

public class Response {
    public final CacheEntry cacheEntry;
    public final ErrorInfo error;
    public final Object result;
    public boolean intermediate;

    public static Response error(ErrorInfo error1) {
        return new Response(error1);
    }

    public boolean isSuccess() {
        return error == null;
    }

    public static Response success(Object obj, CacheEntry cacheentry) {
        return new Response(obj, cacheentry);
    }

    private Response(Object obj, CacheEntry cacheentry) {
        intermediate = false;
        result = obj;
        cacheEntry = cacheentry;
        error = null;
    }

    private Response(ErrorInfo error) {
        intermediate = false;
        result = null;
        cacheEntry = null;
        this.error = error;
    }

}
