/*
 * Static helpers that create specs through reflectively built CacheRequestFactory classes, compute
 * a CacheEntry with absolute expiry times from a response, and read or remove entries keyed by a
 * spec's description. Reflection and lookup failures are printed and become null or a no-op.
 */
package unnamed;

import java.util.Map;

public class CacheHelper {

    /**
     * clazz must name a CacheRequestFactory with an accessible no-argument constructor; any
     * failure, including a wrong type, prints the stack trace and yields null.
     */
    public static Result createRequestSpec(Class clazz, String key, String desc) {
        try {
            CacheRequestFactory creator = (CacheRequestFactory) clazz.newInstance();
            return creator.createSpec(key, desc);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * spec and response.headers must be non-null; a no-cache or no-store directive returns null,
     * and with no lifetime source both expiry times stay 0.
     */
    public static CacheEntry buildCacheEntry(Result spec, NetworkResponse response) {
        long now = System.currentTimeMillis();

        Map headers = response.headers;
        long serverDate = 0;
        long lastModified = 0;
        long serverExpires = 0;
        long softExpire = 0;
        long finalExpire = 0;
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;

        String serverEtag = null;
        String headerValue;

        headerValue = (String) headers.get("Date");
        if (headerValue != null) {
            serverDate = HttpHeaderParser.parseDate(headerValue);
        }

        headerValue = (String) headers.get("Last-Modified");
        if (headerValue != null) {
            lastModified = HttpHeaderParser.parseDate(headerValue);
        }

        serverEtag = (String) headers.get("ETag");

        // A payload overrides all caching headers: its getRetries value is added to now as
        // milliseconds, so 30000 gives an entry valid for 30 seconds, with soft and hard expiry
        // equal.
        if (spec.getPayload() != null) {
            finalExpire = now + spec.getPayload().getRetries();
            softExpire = finalExpire;
        } else {
            headerValue = (String) headers.get("Cache-Control");
            if (headerValue != null) {
                hasCacheControl = true;
                String[] tokens = headerValue.split(",");
                for (int i = 0; i < tokens.length; i++) {
                    String token = tokens[i].trim();
                    // Either directive ends parsing at once and returns null, so nothing later in
                    // the header is read.
                    if (token.equals("no-cache") || token.equals("no-store")) {
                        return null;
                    } else if (token.startsWith("max-age=")) {
                        try {
                            // A value that fails to parse is ignored and leaves the field at 0.
                            maxAge = Long.parseLong(token.substring(8));
                        } catch (Exception e) {
                        }
                    } else if (token.startsWith("stale-while-revalidate=")) {
                        try {
                            staleWhileRevalidate = Long.parseLong(token.substring(23));
                        } catch (Exception e) {
                        }
                    } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                        // Either flag removes the stale-while-revalidate window below.
                        mustRevalidate = true;
                    }
                }
            }

            headerValue = (String) headers.get("Expires");
            if (headerValue != null) {
                serverExpires = HttpHeaderParser.parseDate(headerValue);
            }

            // Cache-Control wins over Expires even without max-age. With max-age=60 and
            // stale-while-revalidate=30, softExpire is now+60000 and finalExpire now+90000, or
            // now+60000 if must-revalidate was seen.
            if (hasCacheControl) {
                softExpire = now + maxAge * 1000;
                finalExpire = mustRevalidate ? softExpire : softExpire + staleWhileRevalidate * 1000;
            } else if (serverDate > 0 && serverExpires >= serverDate) {
                softExpire = now + (serverExpires - serverDate);
                finalExpire = softExpire;
            }
        }

        CacheEntry entry = new CacheEntry();
        entry.data = response.data;
        entry.etag = serverEtag;
        entry.softTtl = softExpire;
        entry.ttl = finalExpire;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.responseHeaders = headers;

        return entry;
    }

    /**
     * Joins the three parts with hyphens, so (a, b, c) gives a-b-c; a null part appears as the
     * text null.
     */
    public static String buildCacheKey(String key, String desc1, String desc2) {
        return key + "-" + desc1 + "-" + desc2;
    }

    /**
     * Reads an entry keyed by the spec description and decodes it. Returns null on any failure,
     * including an CachedHttp that has not been started.
     */
    public static Object loadCachedObject(Class clazz, String key, String desc1) {
        try {
            CacheRequestFactory creator = (CacheRequestFactory) clazz.newInstance();

            Result spec = creator.createSpec(key, desc1);
            // The lookup key is the spec description, the same value CacheableStringRequest and
            // MultipartRequest return from getUrl.
            CacheEntry entry = CachedHttp.getInstance().getQueue().getCache().get(spec.getDescription());
            return creator.decode(entry);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void removeCachedObject(Class clazz, String key, String desc1) {
        try {
            CacheRequestFactory creator = (CacheRequestFactory) clazz.newInstance();

            Result spec = creator.createSpec(key, desc1);
            CachedHttp.getInstance().getQueue().getCache().remove(spec.getDescription());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
