/*
 * Forwards a request failure to ImageLoader.deliverError under the cache key fixed at
 * construction.
 */
package unnamed;

class ErrorResponseAdapter implements ErrorListener {
    final ImageLoader loader;
    final String key;

    @Override
    public void onError(ErrorInfo error) {
        loader.deliverError(key, error);
    }

    ErrorResponseAdapter(ImageLoader loader, String key) {
        this.loader = loader;
        this.key = key;
    }
}
