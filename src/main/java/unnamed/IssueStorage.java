/*
 * Keeps the issue directory in a static field and offers the file operations around it.
 * prepareDirectory sets the field, or clears it to null when the directory cannot be made; while
 * it is null, writeToFile and both resend methods only log and return. New issues get ids of the
 * form "android_" plus a random UUID, and paths named by the current time in milliseconds.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

public class IssueStorage {
  static String directory;
  static String TAG = "IssueStore";

  public static String generateId() {
    UUID uuid = UUID.randomUUID();
    return String.format("%s_%s", "android", uuid.toString());
  }

  /**
   * mkdirs returns false when the directory already exists, so existence is checked afterwards
   * instead of relying on its result.
   */
  public static void prepareDirectory(String issueDir) {
    directory = issueDir;
    File dirFile = new File(directory);
    dirFile.mkdirs();
    if (dirFile.exists() == false) {
      Logger.logInfo(TAG, "Prepare issue storage failed");
      directory = null;
    }
  }

  /**
   * Only checks that a directory was prepared; filePath may point anywhere. An IOException is
   * printed rather than thrown, so the caller cannot tell the write failed.
   */
  public static void writeToFile(String content, String filePath) {
    if (directory == null) {
      Logger.logInfo(TAG, "Issue storage write failed, dir == null");
      return;
    }
    FileWriter fileWriter = null;
    try {
      File issueFile = new File(filePath);
      issueFile.getParentFile().mkdirs();
      Logger.logInfo(TAG, issueFile.getAbsolutePath());
      fileWriter = new FileWriter(issueFile);
      fileWriter.write(content);
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      IoUtils.closeQuietly(fileWriter);
    }
  }

  public static void resendAll() {
    if (directory == null) {
      Logger.logInfo(TAG, "Issue storage resendAll failed, dir == null");
      return;
    }
    Logger.logInfo(TAG, "resendAll:");
    TaskExecutor.execute(new ResendLegacyTask());
  }

  /**
   * A null or empty path keeps the image; only a non-empty path whose file is gone clears it.
   */
  static void removeMissingImage(Issue issue) {
    ImageAttachment image = issue.getImage();
    if (image != null) {
      String path = image.getPath();
      if (!TextUtils.isEmpty(path) && !new File(path).exists()) {
        Logger.logInfo(TAG, "remove image from issue");
        issue.setImage((ImageAttachment) null);
      }
    }
  }

  public static void resendFailed() {
    if (directory == null) {
      Logger.logInfo(TAG, "Issue storage resendAll failed, dir == null");
      return;
    }
    Logger.logInfo(TAG, "try resend:");
    TaskExecutor.execute(new ResendErrorTask());
  }

  /**
   * For directory "/data/issues" and time 12345 this gives "/data/issues/12345".
   */
  public static String newIssuePath() {
    return String.format("%s/%d", directory, System.currentTimeMillis());
  }
}
