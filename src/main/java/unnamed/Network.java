package unnamed;

/**
 * Runs a request against the network, with retries, and returns a 2xx or 304 reply.
 */
public interface Network {
    NetworkResponse performRequest(BaseRequest2 request) throws ErrorInfo;
}
