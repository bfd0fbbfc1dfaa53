/*
 * Callback that receives the ErrorInfo when a request fails.
 */
package unnamed;

public interface ErrorListener {
     void onError(ErrorInfo error);
}
