/*
 * Image-load listener that adds a success callback, with an immediacy flag, to the inherited error
 * callback.
 */
package unnamed;

public interface ImageListener extends ErrorListener {
    void onResponse(ImageContainer container, boolean isImmediate);
}
