/*
 * Reads each file in the issue directory as an Issue and resends every one, whatever its status,
 * after resetting the status to 0 and dropping a missing image. A file that fails to read has
 * delete called on its Issue.
 */
package unnamed;

import java.io.File;

final class ResendLegacyTask implements Runnable {
  @Override
  public void run() {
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
        issue.setStatus(0);
        Logger.logInfo(IssueStorage.TAG, "send legacy:" + issue);
        IssueStorage.removeMissingImage(issue);
        IssueManager.getInstance().resendIssue(issue);
      } catch (Exception e) {
        e.printStackTrace();
        Logger.logInfo(this, "error detected, delete issue in file:" + file);
        issue.delete();
      }
    }
  }
}
