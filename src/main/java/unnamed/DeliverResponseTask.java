/*
 * Runnable that saves one issue through its IssueManager when run, letting the save be scheduled
 * on another thread.
 */
package unnamed;

class DeliverResponseTask implements Runnable {

    final IssueManager dispatcher;
    final Issue request;

    DeliverResponseTask(IssueManager dispatcher, Issue request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public void run() {
        dispatcher.saveIssue(request);
    }
}
