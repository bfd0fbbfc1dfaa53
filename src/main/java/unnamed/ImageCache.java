/*
 * Stores and looks up bitmaps by a string key.
 */
package unnamed;

import android.graphics.Bitmap;

public interface ImageCache {
    public abstract Bitmap getBitmap(String s);

    public abstract void putBitmap(String s, Bitmap bitmap);
}
