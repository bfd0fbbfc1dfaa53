/*
 * Reads the upload response: ret 0 stores data.key in the task, and any other ret is stored as the
 * error code. The task counts as succeeded only when it holds a non-empty key.
 */
package unnamed;

import android.text.TextUtils;

class UploadSuccessListener implements ResponseListener {
  final UploadImageTask task;
  final TaskCallback callback;

  UploadSuccessListener(UploadImageTask task, TaskCallback callback) {
    this.task = task;
    this.callback = callback;
  }

  @Override
  public void onResponse(Object response) {
    handleResponse((JsonWrapper) response);
  }

  public void handleResponse(JsonWrapper jsonObject) {
    Logger.logInfo(this, "MultipartRequest Succeed: " + jsonObject);
    if (jsonObject.has("ret")) {
      int status = jsonObject.getInt("ret");
      if (status == 0) {
        JsonWrapper data = jsonObject.getObject("data");
        task.uploadedKey = data.getString("key");
      } else {
        task.errorCode = jsonObject.getInt("ret");
      }
    }
    // A response of {"ret":0,"data":{"key":""}} therefore still reports failure.
    if (!TextUtils.isEmpty(task.uploadedKey)) {
      callback.onTaskSucceeded(task);
    } else {
      callback.onTaskFailed(task);
    }
  }
}
