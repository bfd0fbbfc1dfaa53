package unnamed;

/**
 * Runs on the main thread: hands a parsed result or an error to the request, unless it was
 * canceled meanwhile, then runs the optional follow-up.
 */
class ResponseDeliveryRunnable implements Runnable {
    private final BaseRequest2 request;
    private final Response response;
    private final Runnable runnable;

    ResponseDeliveryRunnable(BaseRequest2 request, Response response, Runnable runnable) {
        this.request = request;
        this.response = response;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (request.isCanceled()) {
            request.finish();
            return;
        }
        if (response.isSuccess()) {
            request.deliverResponse(response.result);
        } else {
            request.deliverError(response.error);
        }
        if (!response.intermediate) {
            request.finish();
        }
        if (runnable != null) {
            runnable.run();
        }
    }
}
