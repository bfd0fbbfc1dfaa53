/*
 * Downloads an image and decodes the bytes into a Bitmap, optionally fitted to a requested width
 * and height. A sized decode first reads only the image bounds and derives target dimensions from
 * the scale type. It then decodes with a power-of-two sample size and scales down any result that
 * is still too large. Decoding is serialized across all instances, an out-of-memory failure
 * becomes an error response, and the bitmap goes to a ResponseListener at low priority.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class ImageRequest extends BaseRequest2 {
    /**
     * The lock is static, so only one image in the whole process is decoded at a time, which caps
     * peak decode memory.
     */
    private static final Object LOCK = new Object();
    private final Bitmap.Config config;
    private final int reqHeight;
    private final int reqWidth;
    private final ResponseListener listener;
    private ImageView.ScaleType scaleType;

    public ImageRequest(String url, ResponseListener responselistener, int width, int height, ImageView.ScaleType scaletype, Bitmap.Config config1, ErrorListener errorlistener) {
        super(0, url, errorlistener);
        setRetryPolicy(new DefaultRetryPolicy(1000, 2, 2f));
        listener = responselistener;
        config = config1;
        reqWidth = width;
        reqHeight = height;
        scaleType = scaletype;
    }

    /**
     * Returns the largest power of two that does not exceed the smaller source-to-target ratio, or
     * 1 when that ratio is below 2. Example: a 1000x800 source with a 250x250 target gives d =
     * min(4, 3.2) = 3.2. The loop doubles f to 2, stops because 4 > 3.2, and returns 2.
     */
    static int calculateSampleSize(int i, int j, int k, int l) {
        float f = 1.0F;
        for (double d = Math.min((double) i / (double) k, (double) j / (double) l); (double) (2.0F * f) <= d; f *= 2.0F)
            ;
        return (int) f;
    }

    /**
     * The arguments are the requested size on this axis (i), the requested size on the other axis
     * (j), and the actual sizes in the same order (k, l). If both requests are 0, or FIT_XY has no
     * request on this axis, the actual size is used. If only this axis is 0, the other request is
     * scaled by the aspect ratio: asking 0x100 of a 400x200 image gives 100/200*400 = 200.
     */
    private static int calculateTargetSize(int i, int j, int k, int l, ImageView.ScaleType scaletype) {
        if (i == 0 && j == 0)
            i = k;
        else if (scaletype == ImageView.ScaleType.FIT_XY) {
            if (i == 0) return k;
        } else if (i == 0) {
            i = (int) ((double) j / (double) l * (double) k);
        } else if (j != 0) {
            // d is the other-axis to this-axis ratio of the source. CENTER_CROP enlarges this axis
            // when the other request would not be covered, and the other scale types shrink it to
            // fit. Example: a 300x300 request on a 400x200 image gives width 300 (d = 0.5, 150 is
            // not above 300) and height 150 (d = 2, 600 > 300, so 300/2).
            double d = (double) l / (double) k;
            if (scaletype == ImageView.ScaleType.CENTER_CROP) {
                if (d * (double) i < (double) j) {
                    return (int) ((double) j / d);
                }
            } else if (d * (double) i > (double) j) {
                return (int) ((double) j / d);
            }
        }
        return i;
    }

    /**
     * Without a requested size the image is decoded whole using the preferred config. The config
     * is not applied on the sized path.
     */
    private Response decodeResponse(NetworkResponse networkresponse) {
        BitmapFactory.Options options;
        Bitmap bitmap;
        byte abyte0[];
        abyte0 = networkresponse.data;
        options = new BitmapFactory.Options();
        if (reqWidth != 0 || reqHeight != 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(abyte0, 0, abyte0.length, options);
            int i = options.outWidth;
            int j = options.outHeight;
            // The height call swaps the argument order, so each axis is computed against the other
            // one.
            int k = calculateTargetSize(reqWidth, reqHeight, i, j, scaleType);
            int l = calculateTargetSize(reqHeight, reqWidth, j, i, scaleType);
            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateSampleSize(i, j, k, l);
            Bitmap tempBitmap = BitmapFactory.decodeByteArray(abyte0, 0, abyte0.length, options);
            // Sampling only reaches powers of two, so a bitmap still larger than the target on
            // either side is scaled to exactly k by l, and the sampled copy is recycled. Example:
            // 300x150 from 400x200 gives sample size 1, then a scale down to 300x150. A null
            // decode skips this and becomes an error below.
            if (tempBitmap != null && (tempBitmap.getWidth() > k || tempBitmap.getHeight() > l)) {
                bitmap = Bitmap.createScaledBitmap(tempBitmap, k, l, true);
                tempBitmap.recycle();
            } else {
                bitmap = tempBitmap;
            }
        } else {
            options.inPreferredConfig = config;
            bitmap = BitmapFactory.decodeByteArray(abyte0, 0, abyte0.length, options);
        }
        if (bitmap == null)
            return Response.error(new NetworkError(networkresponse));
        else
            return Response.success(bitmap, HttpHeaderParser.parseCacheHeaders(networkresponse));
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse networkresponse) {
        synchronized (LOCK) {
            Response response;
            try {
                response = decodeResponse(networkresponse);
            } catch (OutOfMemoryError outofmemoryerror) {
                // Logs the byte count and the URL of the image that could not be decoded.
                VolleyLog.e("Caught OOM for %d byte image, url=%s", new Object[]{Integer.valueOf(networkresponse.data.length), getUrl()});
                response = Response.error(new NetworkError(outofmemoryerror));
            }
            return response;
        }
    }

    protected void deliverBitmap(Bitmap bitmap) {
        listener.onResponse(bitmap);
    }

    @Override
    protected void deliverResponse(Object obj) {
        deliverBitmap((Bitmap) obj);
    }

    @Override
    public Priority getPriority() {
        return Priority.LOW;
    }

}
