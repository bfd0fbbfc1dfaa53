/*
 * Base for a unit of work on a TaskHost: subclasses send a request in execute and report the
 * outcome through the TaskCallback, and may check the skipped flag first.
 */
package unnamed;

public abstract class IssueTask {
  private TaskHost host;

  public IssueTask(TaskHost host) {
    this.host = host;
  }

  public abstract void execute(TaskCallback callback);

  public void setSkipped(boolean skipped) {
    this.skipped = skipped;
  }

  private boolean skipped;

  public boolean isSkipped() {
    return skipped;
  }

  public TaskHost getHost() {
    return host;
  }
}
