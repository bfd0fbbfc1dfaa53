package unnamed;

import android.graphics.Bitmap;

/**
 * Handle returned by get. The bitmap is null until delivery. Cache hits have a null cacheKey and a
 * null listener.
 */
public class ImageContainer {
    private final String requestUrl;
    Bitmap bitmap;
    final ImageLoader loader;
    final ImageListener listener;
    private final String cacheKey;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public ImageContainer(ImageLoader imageloader2, Bitmap bitmap, String s, String s1, ImageListener imagelistener) {
        loader = imageloader2;
        this.bitmap = bitmap;
        requestUrl = s;
        cacheKey = s1;
        listener = imagelistener;
    }
}
