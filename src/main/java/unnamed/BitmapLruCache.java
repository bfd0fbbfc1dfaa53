package unnamed;

import android.graphics.Bitmap;

/**
 * In-memory bitmap cache in front of the image disk queue, created with a limit of 20.
 */
class BitmapLruCache implements ImageCache {

    final ImageLoader2 owner;
    private final LruCache cache;

    BitmapLruCache(ImageLoader2 owner) {
        this.owner = owner;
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
