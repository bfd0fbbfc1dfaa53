/*
 * Callback told which request has finished.
 */
package unnamed;

public interface RequestFinishedListener {
    public abstract void onRequestFinished(BaseRequest2 request);
}
