/*
 * ACTIVE makes the request classes cache through CacheHelper; other modes use HttpHeaderParser.
 */
package unnamed;

public enum CacheMode {
    ACTIVE, PASSIVE
}
