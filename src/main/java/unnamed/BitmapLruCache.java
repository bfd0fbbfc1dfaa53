/*
 * In-memory image cache mapping string keys to bitmaps.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapLruCache implements ImageCache {

    final CachedHttp owner;
    private final LruCache cache;

    BitmapLruCache(CachedHttp owner) {
        this.owner = owner;
        // LruCache counts each entry as one by default, so 20 bitmaps fit before the least
        // recently used is evicted.
        cache = new LruCache(20);
    }

    @Override
    public Bitmap getBitmap(String key) {
        return (Bitmap) cache.get(key);
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

}
