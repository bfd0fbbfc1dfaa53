package unnamed;

/**
 * A reply that could not be turned into a result, or a transport failure.
 */
public class NetworkError extends ErrorInfo {
    public NetworkError(NetworkResponse response) {
        super(response);
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }
}
