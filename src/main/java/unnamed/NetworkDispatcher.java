/*
 * Each dispatcher loops on the queue's shared blocking request queue, and NetworkQueue starts two
 * of them. A request is handled entirely on this thread, including the blocking network call.
 * Every outcome, whether success, error or unexpected exception, goes back through the queue,
 * which posts delivery to the main thread.
 */
package unnamed;

/**
 * Thread that takes requests off a NetworkQueue, answers them from the cache or the network, and
 * hands each result to the queue for delivery.
 */
class NetworkDispatcher extends Thread {
    final NetworkQueue queue;
    private volatile boolean quit;

    NetworkDispatcher(NetworkQueue queue) {
        this.queue = queue;
    }

    void quit() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            BaseRequest2 request;
            try {
                // An interrupt without quit just resumes waiting. quit sets the volatile flag
                // before interrupting, so this check sees it and the thread ends.
                request = queue.requests.take();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
                continue;
            }
            try {
                process(request);
            } catch (Exception e) {
                VolleyLog.e("Unhandled exception %s", e.toString());
                queue.deliverError(request, new ErrorInfo(e));
            }
        }
    }

    private void process(BaseRequest2 request) {
        // A canceled request is finished with no delivery at all.
        if (request.isCanceled()) {
            request.finish();
            return;
        }
        if (request.shouldCache()) {
            CacheEntry entry = queue.getCache().get(request.getUrl());
            // A missing, expired or refresh-needing entry is not delivered. It is attached to the
            // request, and the network is asked instead.
            if (entry != null && !entry.isExpired() && !entry.refreshNeeded()) {
                VolleyLog.d("cache hit %s", request);
                queue.deliverResponse(request, request.parseNetworkResponse(new NetworkResponse(entry.data, entry.responseHeaders)));
                return;
            }
            request.setCacheEntry(entry);
        }
        NetworkResponse networkResponse;
        try {
            networkResponse = queue.getNetwork().performRequest(request);
        } catch (ErrorInfo error) {
            queue.deliverError(request, error);
            return;
        }
        Response response = request.parseNetworkResponse(networkResponse);
        // A reply is stored, keyed by URL, only when its parse produced a cache entry.
        if (request.shouldCache() && response.cacheEntry != null) {
            queue.getCache().put(request.getUrl(), response.cacheEntry);
        }
        queue.deliverResponse(request, response);
    }
}
