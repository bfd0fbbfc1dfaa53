package unnamed;

class CreateIssueResponseListener implements ResponseListener {

  final CreateIssueTask task;
  final TaskCallback callback;
  final Issue issue;

  CreateIssueResponseListener(CreateIssueTask task, TaskCallback callback, Issue issue) {
    this.task = task;
    this.callback = callback;
    this.issue = issue;
  }

  @Override
  public void onResponse(Object response) {
    handleResponse((JsonWrapper) response);
  }

  public void handleResponse(JsonWrapper jsonObject) {
    Logger.logInfo(this, "In onResponse: " + jsonObject);
    // A missing ret fails the task but keeps the local issue. ret 0 succeeds, and the listed codes
    // fail the task and delete the issue. Any other ret fails the task but keeps the local issue.
    if (jsonObject.has("ret")) {
      int status = jsonObject.getInt("ret");
      if (status == 0) {
        callback.onTaskSucceeded(task);
      } else if (status == 100401 || status == 100505
        || status == 100301 || status == 100303) {
        callback.onTaskFailed(task);
        Logger.logInfo(this, "ERROR_CREATE_REPEAT Remove: call " + callback);
        issue.delete();
      } else {
        callback.onTaskFailed(task);
      }
    } else {
      callback.onTaskFailed(task);
    }
  }
}
