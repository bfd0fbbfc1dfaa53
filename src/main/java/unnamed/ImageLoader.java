/*
 * Loads bitmaps through the image request queue, with a memory cache in front, and merges
 * duplicate fetches. get runs on the main thread and answers from the cache at once on a hit. On a
 * miss it adds the caller to the in-flight request for the same cache key, creating and queuing
 * that request if none exists. When a request ends, deliverBitmap or deliverError moves its batch
 * from the in-flight map to the pending map, and one delayed runnable on the main looper hands out
 * all pending batches together.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.HashMap;

public class ImageLoader {
    private final NetworkQueue requestQueue;
    private final ImageCache imageCache;
    private final HashMap inFlightRequests = new HashMap();
    final HashMap batchedRequests = new HashMap();
    private int batchDelay = 100;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    Runnable deliveryRunnable;

    protected BaseRequest2 makeRequest(String requestUrl, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, String cacheKey) {
        return new ImageRequest(requestUrl, new BitmapResponseAdapter(this, cacheKey), maxWidth, maxHeight, scaleType, Bitmap.Config.RGB_565, new ErrorResponseAdapter(this, cacheKey));
    }

    /**
     * Width, height and scale type are part of the key, so one URL requested at two sizes is
     * cached and fetched twice. For example, 200, 100 and img.png give "#W200#H100#S", then the
     * ordinal, then img.png.
     */
    private static String createCacheKey(String requestUrl, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
        StringBuilder builder = new StringBuilder(12 + requestUrl.length());
        builder.append("#W").append(maxWidth);
        builder.append("#H").append(maxHeight);
        builder.append("#S").append(scaleType.ordinal());
        builder.append(requestUrl);
        return builder.toString();
    }

    private void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper())
            throw new IllegalStateException("ImageLoader must be invoked from the main thread.");
        else
            return;
    }

    /**
     * Only the first batch after a delivery posts the runnable. While deliveryRunnable is set,
     * later batches just join the map and go out in that same run, batchDelay (100 ms) after the
     * first.
     */
    private void queueBatch(String cacheKey, BatchedRequest batchedRequest) {
        batchedRequests.put(cacheKey, batchedRequest);
        if (deliveryRunnable == null) {
            deliveryRunnable = new DeliveryRunnable(this);
            mainHandler.postDelayed(deliveryRunnable, batchDelay);
        }
    }

    public ImageContainer get(String requestUrl, ImageListener listener) {
        return get(requestUrl, listener, 0, 0);
    }

    public ImageContainer get(String requestUrl, ImageListener listener, int maxWidth, int maxHeight) {
        return get(requestUrl, listener, maxWidth, maxHeight, ImageView.ScaleType.CENTER_INSIDE);
    }

    public ImageContainer get(String requestUrl, ImageListener listener, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
        assertMainThread();
        String cacheKey = createCacheKey(requestUrl, maxWidth, maxHeight, scaleType);
        Bitmap bitmap = imageCache.getBitmap(cacheKey);
        if (bitmap != null) {
            ImageContainer cachedContainer = new ImageContainer(this, bitmap, requestUrl, null, null);
            listener.onResponse(cachedContainer, true);
            return cachedContainer;
        }
        ImageContainer container = new ImageContainer(this, null, requestUrl, cacheKey, listener);
        // On a miss the listener is called at once with an empty container, before any bitmap
        // exists.
        listener.onResponse(container, true);
        BatchedRequest batchedRequest = (BatchedRequest) inFlightRequests.get(cacheKey);
        // A second get for the same key adds its container to the running request instead of
        // starting another fetch.
        if (batchedRequest != null) {
            batchedRequest.addContainer(container);
        } else {
            BaseRequest2 request = makeRequest(requestUrl, maxWidth, maxHeight, scaleType, cacheKey);
            requestQueue.add(request);
            inFlightRequests.put(cacheKey, new BatchedRequest(this, request, container));
        }
        return container;
    }

    protected void deliverBitmap(String cacheKey, Bitmap bitmap) {
        // The bitmap is cached before delivery, so a get arriving after this point is a cache hit
        // rather than a new request.
        imageCache.putBitmap(cacheKey, bitmap);
        BatchedRequest batchedRequest = (BatchedRequest) inFlightRequests.remove(cacheKey);
        if (batchedRequest != null) {
            batchedRequest.bitmap = bitmap;
            queueBatch(cacheKey, batchedRequest);
        }
    }

    /**
     * Errors are not cached. The key leaves the in-flight map, so the next get for it starts a
     * fresh request.
     */
    protected void deliverError(String cacheKey, ErrorInfo error) {
        BatchedRequest batchedRequest = (BatchedRequest) inFlightRequests.remove(cacheKey);
        if (batchedRequest != null) {
            batchedRequest.setError(error);
            queueBatch(cacheKey, batchedRequest);
        }
    }

    public ImageLoader(NetworkQueue queue, ImageCache cache) {
        requestQueue = queue;
        imageCache = cache;
    }
}
