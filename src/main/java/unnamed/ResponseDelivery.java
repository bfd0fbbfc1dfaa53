/*
 * Hands a request's parsed response or its error back to callers; one variant also takes a
 * Runnable.
 */
package unnamed;

public interface ResponseDelivery {
    public abstract void deliverError(BaseRequest2 request, ErrorInfo error);

    public abstract void deliverResponse(BaseRequest2 request, Response response);

    public abstract void deliverResponse(BaseRequest2 request, Response response, Runnable runnable);
}
