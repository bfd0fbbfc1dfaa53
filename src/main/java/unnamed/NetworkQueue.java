package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Queue of requests served by dispatcher threads: a fresh cached reply is used as it is, anything
 * else goes to the network and its reply is cached. Results are delivered on the main thread.
 */
public class NetworkQueue implements ResponseDelivery {
    private static final int DISPATCHER_COUNT = 2;
    private final AtomicInteger sequenceGenerator = new AtomicInteger();
    final PriorityBlockingQueue<BaseRequest2> requests = new PriorityBlockingQueue<BaseRequest2>();
    private final DiskBasedCache cache;
    private final Network network;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private NetworkDispatcher[] dispatchers;

    public NetworkQueue(DiskBasedCache cache, Network network) {
        this.cache = cache;
        this.network = network;
    }

    /**
     * Starts the dispatcher threads, stopping any that run from an earlier start.
     */
    public void start() {
        stop();
        dispatchers = new NetworkDispatcher[DISPATCHER_COUNT];
        for (int i = 0; i < DISPATCHER_COUNT; i++) {
            dispatchers[i] = new NetworkDispatcher(this);
            dispatchers[i].start();
        }
    }

    public void stop() {
        if (dispatchers != null) {
            for (NetworkDispatcher dispatcher : dispatchers) {
                dispatcher.quit();
            }
        }
    }

    public BaseRequest2 add(BaseRequest2 request) {
        request.setRequestQueue(this);
        request.setSequence(sequenceGenerator.incrementAndGet());
        requests.add(request);
        return request;
    }

    void finish(BaseRequest2 request) {
        VolleyLog.d("finished %s", request);
    }

    public DiskBasedCache getCache() {
        return cache;
    }

    Network getNetwork() {
        return network;
    }

    @Override
    public void deliverError(BaseRequest2 request, ErrorInfo error) {
        deliverResponse(request, Response.error(error), null);
    }

    @Override
    public void deliverResponse(BaseRequest2 request, Response response) {
        deliverResponse(request, response, null);
    }

    @Override
    public void deliverResponse(BaseRequest2 request, Response response, Runnable runnable) {
        mainHandler.post(new ResponseDeliveryRunnable(request, response, runnable));
    }
}
