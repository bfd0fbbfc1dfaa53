package unnamed;

/**
 * Failure of a request: a transport error, a server reply outside 2xx, or a reply that could not be
 * parsed. networkResponse is set when the server answered.
 */
public class ErrorInfo extends Exception {
    public final NetworkResponse networkResponse;

    public ErrorInfo() {
        networkResponse = null;
    }

    public ErrorInfo(NetworkResponse response) {
        super("HTTP " + (response != null ? response.statusCode : 0));
        networkResponse = response;
    }

    public ErrorInfo(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}
