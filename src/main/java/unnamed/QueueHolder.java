/*
 * Holds the shared RequestQueue returned by getInstance, created on first class initialization.
 */
package unnamed;

class QueueHolder {
    static final RequestQueue instance = new RequestQueue();
}
