/*
 * Uploads an issue's image file as a multipart request to "/files/upload" with type "snapshot".
 * UploadSuccessListener stores the returned key or error code in this task before calling the
 * callback.
 */
package unnamed;

import java.io.File;

public class UploadImageTask extends IssueTask {
  private ImageAttachment image;
  int errorCode;

  String uploadedKey;
  private MultipartRequest request;

  public UploadImageTask(Issue issue, ImageAttachment image) {
    super(issue);
    this.image = image;
  }

  public String getUploadedKey() {
    return uploadedKey;
  }

  @Override
  public void execute(TaskCallback callback) {
    // A skipped task sends nothing and never calls the callback.
    if (!isSkipped()) {
      Result result = new ResultBuilder()
          .setPrefix("/files/upload")
          .setStatus(1)
          .build();
      // The request is kept so cancel can stop it after it has been sent.
      request = new MultipartRequest(result, new UploadSuccessListener(this, callback), new UploadErrorListener(this, callback));
      request.addTextField("type", "snapshot");
      request.addFile("file", new File(image.getPath()));
      CachedHttp.add(request);
    }
  }

  /**
   * Marks the task skipped and cancels a request already sent, so no listener reports back.
   */
  public void cancel(boolean mayInterrupt) {
    setSkipped(true);
    if (request != null) {
      request.cancel();
    }
  }

  public ImageAttachment getImage() {
    return image;
  }

  public int getErrorCode() {
    return errorCode;
  }
}
