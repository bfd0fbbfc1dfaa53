/*
 * Logs a failed upload request and reports the upload task as failed; the task's key and error
 * code stay unchanged.
 */
package unnamed;

class UploadErrorListener implements ErrorListener {
  final UploadImageTask task;
  final TaskCallback callback;

  UploadErrorListener(UploadImageTask task, TaskCallback callback) {
    this.task = task;
    this.callback = callback;
  }

  @Override
  public void onError(ErrorInfo imageLoadError) {
    Logger.logInfo(this, "MultipartRequest Error: " + imageLoadError);
    callback.onTaskFailed(task);
  }
}
