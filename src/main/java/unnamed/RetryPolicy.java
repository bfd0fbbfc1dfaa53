/*
 * Gives a request's current timeout and retry count; retry is given the failure and may throw
 * ErrorInfo.
 */
package unnamed;

public interface RetryPolicy {
     int getCurrentTimeout();

     void retry(ErrorInfo error) throws ErrorInfo;

     int getCurrentRetryCount();
}
