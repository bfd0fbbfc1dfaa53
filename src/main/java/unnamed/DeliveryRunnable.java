package unnamed;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Delivers every queued batch in one pass, either the bitmap or the error, to each waiting
 * container.
 */
class DeliveryRunnable implements Runnable {
    final ImageLoader loader;

    @Override
    public void run() {
        for (BatchedRequest batchedrequest : (Collection<BatchedRequest>) loader.batchedRequests.values()) {
            for (ImageContainer imagecontainer : (LinkedList<ImageContainer>) batchedrequest.containers) {
                // Cache-hit containers have a null listener and are skipped.
                if (imagecontainer.listener != null) {
                    if (batchedrequest.getError() == null) {
                        imagecontainer.bitmap = batchedrequest.bitmap;
                        imagecontainer.listener.onResponse(imagecontainer, false);
                    } else {
                        imagecontainer.listener.onError(batchedrequest.getError());
                    }
                }
            }
        }

        // Clearing the map and the field lets the next finished request schedule a new pass.
        loader.batchedRequests.clear();
        loader.deliveryRunnable = null;
    }

    DeliveryRunnable(ImageLoader imageloader2) {
        loader = imageloader2;
    }
}
