/*
 * Owner of IssueTasks: told when a task starts, succeeds or fails, and asked for its current task.
 */
package unnamed;

public interface TaskHost {
  void onTaskStarted(IssueTask task);

  void onTaskSucceeded(IssueTask task);

  void onTaskFailed(IssueTask task);

  IssueTask getCurrentTask();
}
