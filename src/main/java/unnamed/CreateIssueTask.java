/*
 * Sends its host issue as JSON in the "issue" parameter of a request to "/issues/" and returns at
 * once; the result reaches the callback later through the response or error listener.
 */
package unnamed;

public class CreateIssueTask extends IssueTask {
  public CreateIssueTask(TaskHost host) {
    super(host);
  }

  @Override
  public void execute(TaskCallback callback) {
    // The host must be an Issue; any other TaskHost throws ClassCastException here.
    Issue issue = (Issue) getHost();
    Result result = new ResultBuilder()
      .setPrefix("/issues/")
      .setStatus(1)
      .build();
    CacheableStringRequest request = new CacheableStringRequest(result,
      new CreateIssueResponseListener(this, callback, issue),
      new CreateIssueErrorListener(this, callback));
    request.addParam("issue", issue.toJson());
    CachedHttp.add(request);
  }
}
