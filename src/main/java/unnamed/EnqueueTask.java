/*
 * Runnable that adds one issue to the shared RequestQueue as a TaskHost.
 */
package unnamed;

class EnqueueTask implements Runnable {

    final IssueManager dispatcher;
    final Issue request;

    EnqueueTask(IssueManager dispatcher, Issue request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            RequestQueue.getInstance().add(request);
        } catch (Exception e) {
            // A failed add marks the issue failed instead of escaping the runnable.
            request.markFailed();
            e.printStackTrace();
        }
    }
}
