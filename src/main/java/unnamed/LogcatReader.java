/*
 * Dumps the device log by running logcat, keeps only the last maxLines lines and returns them
 * joined by newlines. If the command cannot be run or read, it returns a fixed message instead.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class LogcatReader {
  public static int maxLines = 500;

  public static String readLogcat() {
    Process currentProcess = null;
    try {
      // -d dumps the buffered log and exits, so readLine reaches end of stream; on API 24 and
      // later --pid limits the output to this process.
      String command = "logcat -v time -d"
          + (android.os.Build.VERSION.SDK_INT >= 24 ? " --pid=" + android.os.Process.myPid() : "");
      currentProcess = Runtime.getRuntime().exec(command);
      BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(currentProcess.getInputStream()));
      String lineTxt;
      StringBuilder output = new StringBuilder();
      ArrayList<String> lines = new ArrayList<String>();
      while ((lineTxt = bufferedReader.readLine()) != null) {
        lines.add(lineTxt);
      }
      bufferedReader.close();
      lines.trimToSize();
      // With 730 lines and maxLines 500, copying starts at index 230 and keeps the last 500.
      int lineCount = lines.size();
      // Keep only the last maxLines lines
      int lineBegin = lineCount > maxLines ? lineCount - maxLines : 0;
      for (int i = lineBegin; i < lines.size(); i++) {
        output.append(lines.get(i));
        output.append("\n");
      }
      lines.clear();
      return output.toString();
    } catch (IOException ioe) {
      ioe.printStackTrace();
      return "Can't read log file";
    } finally {
      // Destroying the child process in finally also ends it when reading throws.
      if (currentProcess != null) {
        currentProcess.destroy();
      }
    }
  }
}
