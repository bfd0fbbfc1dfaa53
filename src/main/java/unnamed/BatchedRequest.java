/*
 * Groups every ImageContainer waiting on the same image request, so that one result, either a
 * bitmap or an error, can be handed to all of them. A batch starts with the container that created
 * it, and later containers join through addContainer.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.LinkedList;

class BatchedRequest {
    final LinkedList containers;
    private final BaseRequest2 request;
    Bitmap bitmap;
    private ErrorInfo error;
    final ImageLoader loader;

    public void addContainer(ImageContainer container) {
        containers.add(container);
    }

    public ErrorInfo getError() {
        return error;
    }

    public void setError(ErrorInfo error) {
        this.error = error;
    }

    public BatchedRequest(ImageLoader loader, BaseRequest2 request, ImageContainer container) {
        this.loader = loader;
        containers = new LinkedList();
        this.request = request;
        containers.add(container);
    }
}
