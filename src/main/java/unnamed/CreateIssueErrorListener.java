/*
 * Logs a failed issue-creation request and reports its task as failed to the callback, leaving the
 * issue itself untouched.
 */
package unnamed;

class CreateIssueErrorListener implements ErrorListener {

  final CreateIssueTask task;
  final TaskCallback callback;

  CreateIssueErrorListener(CreateIssueTask task, TaskCallback callback) {
    this.task = task;
    this.callback = callback;
  }

  @Override
  public void onError(ErrorInfo imageLoadError) {
    Logger.logInfo(this, "In onErrorResponse: " + imageLoadError);
    callback.onTaskFailed(task);
  }
}
