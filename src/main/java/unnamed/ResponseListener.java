/*
 * Callback that receives a request's parsed result as an untyped object.
 */
package unnamed;

public interface ResponseListener {
    public abstract void onResponse(Object obj);
}
