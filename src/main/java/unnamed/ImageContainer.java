/*
 * Holds one caller's side of an image load: the bitmap, set at construction or later when its
 * batch is delivered, and the listener told of the outcome. It also keeps the URL and the cache
 * key it was requested under.
 */
package unnamed;

import android.graphics.Bitmap;

public class ImageContainer {
    private final String requestUrl;
    Bitmap bitmap;
    final ImageLoader loader;
    final ImageListener listener;
    private final String cacheKey;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public ImageContainer(ImageLoader loader, Bitmap bitmap, String requestUrl, String cacheKey, ImageListener listener) {
        this.loader = loader;
        this.bitmap = bitmap;
        this.requestUrl = requestUrl;
        this.cacheKey = cacheKey;
        this.listener = listener;
    }
}
