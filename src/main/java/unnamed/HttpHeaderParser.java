package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Reads the caching and charset headers of a reply.
 */
public class HttpHeaderParser {

    /**
     * Builds a cache entry from Date, Cache-Control, Expires, Last-Modified and ETag, as
     * CacheHelper does for a request with no payload. Returns null when the reply says no-cache or
     * no-store.
     */
    public static CacheEntry parseCacheHeaders(NetworkResponse response) {
        return CacheHelper.buildCacheEntry(new Result(new ResultBuilder()), response);
    }

    /**
     * Writes epoch milliseconds as an RFC 1123 date, as If-Modified-Since expects.
     */
    public static String formatDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new java.util.Date(millis));
    }

    /**
     * Reads an RFC 1123 date in epoch milliseconds; 0 when it cannot be parsed.
     */
    public static long parseDate(String dateStr) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The charset parameter of Content-Type, or defaultCharset when there is none.
     */
    public static String parseCharset(Map headers, String defaultCharset) {
        String contentType = (String) headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2 && pair[0].equals("charset")) {
                    return pair[1];
                }
            }
        }
        return defaultCharset;
    }
}
