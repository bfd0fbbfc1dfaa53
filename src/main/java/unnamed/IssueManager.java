/*
 * Builds issues and routes them to storage and sending. buildIssue fills a new Issue with an id, a
 * type, collected device and report data and a storage path. The crash and error paths add a
 * CrashInfo, then save the issue and add it to the RequestQueue. createIssueAsync, sendIssue,
 * sendFeedback and resendIssue hand their work to TaskExecutor as tasks. handleUncaughtException
 * is what CrashHandler calls for every registered manager.
 */
package unnamed;

import java.io.File;

public class IssueManager {
  private AppendixProvider appendixProvider;

  Issue buildIssue(int type) {
    Issue issue = new Issue();
    String id = IssueStorage.generateId();
    issue.setId(id);
    issue.setType(type);

    LocationTracker tracker = LocationTracker.getInstance();
    DeviceInfo location = tracker.getLocationInfo();
    location.collect();
    issue.setDeviceInfo(location);

    ReportData data = new ReportData();
    data.collect();
    issue.setReportData(data);
    // The path comes from IssueStorage.directory; if prepareDirectory never succeeded,
    // String.format renders it as "null/" followed by the time.
    String issueFilePath = IssueStorage.newIssuePath();
    issue.setFilePath(issueFilePath);
    return issue;
  }


  public static IssueManager getInstance() {
    return DispatcherHolder.dispatcher;
  }

  /**
   * Any exception from saving or queueing is caught: delete is called on the issue and the trace
   * is printed, so the caller never sees the failure.
   */
  final void saveIssue(Issue issue) {
    try {
      issue.save();
      RequestQueue.getInstance().add(issue);
    } catch (Exception e) {
      issue.delete();
      e.printStackTrace();
    }
  }

  public void createIssueAsync(int type, EventCallback callback) {
    AsyncCallbackTask task = new AsyncCallbackTask(this, type, callback);
    TaskExecutor.execute(task);
  }

  public void sendIssue(Issue issue) {
    DeliverResponseTask task = new DeliverResponseTask(this, issue);
    TaskExecutor.execute(task);
  }

  public void setAppendixProvider(AppendixProvider appendixProvider) {
    this.appendixProvider = appendixProvider;
  }

  public void sendFeedback(final String feedbackContent) {
    // Only null is rejected; an empty string is still sent.
    if (feedbackContent == null) {
      Logger.logInfo(this, "Feedback content should not be null!");
    } else {
      TaskExecutor.execute(new ErrorMessageTask(this, feedbackContent));
    }
  }

  public void handleUncaughtException(Thread thread, Throwable ex) {
    try {
      final Issue issue = buildIssue(3);
      Logger.logInfo(this, "mExceptionAppendixHandler:" + appendixProvider);
      boolean hasAttachment = false;
      if (appendixProvider != null) {
        String filePath = appendixProvider.getFilePath();
        Logger.logInfo(this, "filePath:" + filePath);
        if (filePath != null && new File(filePath).exists()) {
          hasAttachment = true;
          ImageAttachment image = new ImageAttachment();
          image.setPath(filePath);
          issue.setImage(image);
        }
      }

      //把出错信息存到报告数据中。
      CrashInfo crashInfo = new CrashInfo(ex);
      issue.getReportData().setCrashInfo(crashInfo);
      // An issue with an attachment is saved but not added to the RequestQueue here.
      if (hasAttachment) {
        //如果有附件，先保存
        issue.save();
      } else {
        //没有附件，直接发送
        saveIssue(issue);
      }
    } catch (Exception error) {
      // Swallowing every exception lets CrashHandler go on to the other listeners and the previous
      // handler.
      error.printStackTrace();
    }
  }

  public void reportException(Throwable error) {
    try {
      Issue issue = buildIssue(3);
      CrashInfo crashInfo = new CrashInfo(error);
      issue.getReportData().setCrashInfo(crashInfo);
      saveIssue(issue);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  public void resendIssue(Issue issue) {
    TaskExecutor.execute(new EnqueueTask(this, issue));
  }
}
