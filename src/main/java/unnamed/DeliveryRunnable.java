/*
 * Hands every pending batched result in the ImageLoader to its waiting containers. For each
 * container with a listener, a batch without an error copies its bitmap into the container and
 * calls onResponse with isImmediate false. A batch that has an error calls onError instead.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedList;

class DeliveryRunnable implements Runnable {
    final ImageLoader loader;

    @Override
    public void run() {
        for (BatchedRequest request : (Collection<BatchedRequest>) loader.batchedRequests.values()) {
            for (ImageContainer container : (LinkedList<ImageContainer>) request.containers) {
                if (container.listener != null) {
                    if (request.getError() == null) {
                        container.bitmap = request.bitmap;
                        container.listener.onResponse(container, false);
                    } else {
                        container.listener.onError(request.getError());
                    }
                }
            }
        }

        // The map is cleared only after the loop, so each batch is delivered once. Containers
        // without a listener are skipped without any callback.
        loader.batchedRequests.clear();
        loader.deliveryRunnable = null;
    }

    DeliveryRunnable(ImageLoader loader) {
        this.loader = loader;
    }
}
