package unnamed;

/**
 * Told each time the upload queue hands a task to its host, before the task runs.
 */
public interface QueueMonitor {
    void onJobStart(IssueTask job);
}
