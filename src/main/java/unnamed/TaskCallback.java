/*
 * Receives the outcome of IssueTask.execute: success or failure of the given task.
 */
package unnamed;

public interface TaskCallback {
  void onTaskSucceeded(IssueTask task);

  void onTaskFailed(IssueTask task);
}
