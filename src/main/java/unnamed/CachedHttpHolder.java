package unnamed;

/**
 * Holds the single CachedHttp, created when getInstance is first called.
 */
class CachedHttpHolder {

    static final CachedHttp instance = new CachedHttp();

}
