package unnamed;

/**
 * Holds the single ImageLoader2, created when getInstance is first called.
 */
class CachedHttpHolder {

    static final ImageLoader2 instance = new ImageLoader2();

}
