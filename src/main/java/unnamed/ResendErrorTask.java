/*
 * Reads each file in the issue directory as an Issue and resends only those with status 2, after
 * resetting the status to 0 and dropping a missing image. A file that fails to read has delete
 * called on its Issue.
 */
package unnamed;

import java.io.File;

final class ResendErrorTask implements Runnable {
  @Override
  public void run() {
    // IssueStorage.directory must be non-null here; resendFailed checks this before scheduling the
    // task.
    File dir = new File(IssueStorage.directory);
    if (!dir.exists() || !dir.isDirectory()) {
      Logger.logInfo(IssueStorage.TAG, "issue dir not exist!");
      return;
    }
    File[] issueFiles = dir.listFiles();
    if (issueFiles == null || issueFiles.length <= 0) {
      return;
    }
    for (File file : issueFiles) {
      Issue issue = new Issue();
      try {
        issue.readFromFile(file);
        int currStatus = issue.getStatus();
        if (currStatus == 2) {
          issue.setStatus(0);
          IssueStorage.removeMissingImage(issue);
          Logger.logInfo(IssueStorage.TAG, "send legacy error:" + issue);
          IssueManager.getInstance().resendIssue(issue);
        }
      } catch (Exception e) {
        e.printStackTrace();
        Logger.logInfo(this, "error detected, delete issue in file:" + file);
        issue.delete();
      }
    }
  }
}
