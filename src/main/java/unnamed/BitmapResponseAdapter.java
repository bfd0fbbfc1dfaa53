/*
 * Forwards a decoded bitmap to ImageLoader.deliverBitmap under the cache key it was built with,
 * after casting the untyped response to Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

class BitmapResponseAdapter implements ResponseListener {
    final ImageLoader loader;
    final String key;

    public void onBitmapResponse(Bitmap bitmap) {
        loader.deliverBitmap(key, bitmap);
    }

    @Override
    public void onResponse(Object obj) {
        onBitmapResponse((Bitmap) obj);
    }

    BitmapResponseAdapter(ImageLoader loader, String key) {
        this.loader = loader;
        this.key = key;
    }
}
