/*
 * Turns a message into an issue of type 4 and saves it; build, describe and save happen in that
 * order when run.
 */
package unnamed;

class ErrorMessageTask implements Runnable {

    final IssueManager dispatcher;
    final String message;

    ErrorMessageTask(IssueManager dispatcher, String message) {
        this.dispatcher = dispatcher;
        this.message = message;
    }

    @Override
    public void run() {
        Issue issue = dispatcher.buildIssue(4);
        issue.setDescription(message);
        dispatcher.saveIssue(issue);
    }
}
