package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.HashMap;

/**
 * Loads images through an ImageCache and a NetworkQueue. Requests for the same cache key share one
 * network request, and replies are delivered in batches. Public calls must come from the main
 * thread.
 */
public class ImageLoader {
    private final NetworkQueue requestQueue;
    private final ImageCache imageCache;
    /**
     * Keyed by cache key, with one entry per network request still pending.
     */
    private final HashMap inFlightRequests = new HashMap();
    /**
     * Finished requests waiting for the next batched delivery pass, keyed by cache key.
     */
    final HashMap batchedRequests = new HashMap();
    private int batchDelay = 100;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only while a delivery pass is posted, so at most one is pending at a time.
     */
    Runnable deliveryRunnable;

    protected BaseRequest2 makeRequest(String s, int i, int i1, ImageView.ScaleType scaletype, String s1) {
        // Both adapters carry the cache key, so the reply can find its in-flight entry.
        return new ImageRequest(s, new BitmapResponseAdapter(this, s1), i, i1, scaletype, Bitmap.Config.RGB_565, new ErrorResponseAdapter(this, s1));
    }

    /**
     * For example, width 100 and height 50 give "#W100#H50#S", then the scale type's ordinal, then
     * the URL. The same URL at different sizes is therefore cached separately.
     */
    private static String createCacheKey(String s, int i, int j, ImageView.ScaleType scaletype) {
        StringBuilder stringbuilder = new StringBuilder(12 + s.length());
        stringbuilder.append("#W").append(i);
        stringbuilder.append("#H").append(j);
        stringbuilder.append("#S").append(scaletype.ordinal());
        stringbuilder.append(s);
        return stringbuilder.toString();
    }

    /**
     * The maps are plain HashMaps with no locking, so every caller must stay on the main thread.
     */
    private void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper())
            throw new IllegalStateException("ImageLoader must be invoked from the main thread.");
        else
            return;
    }

    private void queueBatch(String s, BatchedRequest batchedrequest) {
        batchedRequests.put(s, batchedrequest);
        // Replies that arrive within batchDelay (100 ms) of the first one share a single delivery
        // pass.
        if (deliveryRunnable == null) {
            deliveryRunnable = new DeliveryRunnable(this);
            mainHandler.postDelayed(deliveryRunnable, batchDelay);
        }
    }

    public ImageContainer get(String s, ImageListener imagelistener) {
        return get(s, imagelistener, 0, 0);
    }

    public ImageContainer get(String s, ImageListener imagelistener, int i, int j) {
        return get(s, imagelistener, i, j, ImageView.ScaleType.CENTER_INSIDE);
    }

    public ImageContainer get(String s, ImageListener imagelistener, int i, int j, ImageView.ScaleType scaletype) {
        assertMainThread();
        String s1 = createCacheKey(s, i, j, scaletype);
        // A null result counts as a cache miss.
        Bitmap bitmap = imageCache.getBitmap(s1);
        if (bitmap != null) {
            ImageContainer imagecontainer = new ImageContainer(this, bitmap, s, null, null);
            // The flag is true because this reply happens synchronously inside get.
            imagelistener.onResponse(imagecontainer, true);
            return imagecontainer;
        }
        ImageContainer imagecontainer1 = new ImageContainer(this, null, s, s1, imagelistener);
        // The caller gets a container with a null bitmap at once, for example to show a
        // placeholder.
        imagelistener.onResponse(imagecontainer1, true);
        BatchedRequest batchedrequest = (BatchedRequest) inFlightRequests.get(s1);
        // A request for this key is already pending, so this container joins it and no second
        // fetch is made.
        if (batchedrequest != null) {
            batchedrequest.addContainer(imagecontainer1);
        } else {
            BaseRequest2 baserequest = makeRequest(s, i, j, scaletype, s1);
            requestQueue.add(baserequest);
            inFlightRequests.put(s1, new BatchedRequest(this, baserequest, imagecontainer1));
        }
        return imagecontainer1;
    }

    protected void deliverBitmap(String s, Bitmap bitmap) {
        // The bitmap is cached before the waiters are notified, so a get made after this call hits
        // the cache.
        imageCache.putBitmap(s, bitmap);
        BatchedRequest batchedrequest = (BatchedRequest) inFlightRequests.remove(s);
        if (batchedrequest != null) {
            batchedrequest.bitmap = bitmap;
            queueBatch(s, batchedrequest);
        }
    }

    protected void deliverError(String s, ErrorInfo error) {
        // Once the entry is removed, a later get for this key starts a new network request.
        BatchedRequest batchedrequest = (BatchedRequest) inFlightRequests.remove(s);
        if (batchedrequest != null) {
            batchedrequest.setError(error);
            queueBatch(s, batchedrequest);
        }
    }

    public ImageLoader(NetworkQueue requestqueue, ImageCache imagecache) {
        requestQueue = requestqueue;
        imageCache = imagecache;
    }
}
