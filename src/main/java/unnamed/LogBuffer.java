/*
 * Collects log messages in one in-memory buffer, each prefixed with a timestamp, and returns the
 * whole text for ReportData.collect.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogBuffer {
  private static LogBuffer instance;
  private StringBuilder buffer = new StringBuilder();
  /**
   * SimpleDateFormat keeps state while formatting, so it is used only inside the synchronized
   * appendEntry.
   */
  private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());

  private LogBuffer() {

  }


  public static String getLog() {
    LogBuffer logBuffer = getInstance();
    return logBuffer.buffer.toString();
  }

  public static void append(String message) {
    LogBuffer logBuffer = getInstance();
    logBuffer.appendEntry(message);
  }

  synchronized private static LogBuffer getInstance() {
    if (instance == null) {
      instance = new LogBuffer();
    }
    return instance;
  }

  /**
   * Each entry becomes one line, such as "<yyyy-MM-dd HH:mm:ss.SSS>: started\n"; nothing here
   * removes entries.
   */
  private synchronized void appendEntry(String message) {
    buffer.append(dateFormat.format(new Date()));
    buffer.append(": ");
    buffer.append(message);
    buffer.append("\n");
  }
}
