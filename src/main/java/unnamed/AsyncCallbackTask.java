/*
 * Builds an issue of the given type when run, logs it, then passes the issue and its IssueManager
 * to the callback.
 */
package unnamed;

class AsyncCallbackTask implements Runnable {

    final IssueManager dispatcher;
    final int cacheType;
    final EventCallback listener;

    AsyncCallbackTask(IssueManager dispatcher, int cacheType, EventCallback listener) {
        this.dispatcher = dispatcher;
        this.cacheType = cacheType;
        this.listener = listener;
    }

    @Override
    public void run() {
        Issue request = dispatcher.buildIssue(cacheType);

        Logger.logInfo(this, "build issue async succeed:" + request);

        // The callback may be null; the issue is then only built and logged.
        if (listener != null) {
            listener.onEvent(dispatcher, request);
        }
    }
}
