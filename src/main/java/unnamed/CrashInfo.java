/*
 * Captures a throwable's class name, message and full printed stack trace as three strings, and
 * writes or reads them as a JSON object with keys name, reason and stack. The no-argument form
 * leaves all three empty, which ReportData uses for issues without a crash.
 */
package unnamed;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashInfo implements JsonSerializable {

  private String name = "";
  private String reason = "";
  private String stack = "";

  public CrashInfo() {

  }

  public CrashInfo(Throwable throwable) {
    String message = throwable.getMessage();
    String className = throwable.getClass().getName();
    // A null message falls back to the class name: new IllegalStateException() gives reason
    // "java.lang.IllegalStateException".
    String reason = (message == null) ? className : message;
    this.name = className;
    this.reason = reason;
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    throwable.printStackTrace(pw);
    this.stack = sw.toString();
  }

  @Override
  public void writeJson(JsonWriter writer) throws IOException {
    writer.beginObject();
    writer.name("name").value(name);
    writer.name("reason").value(reason);
    writer.name("stack").value(stack);
    writer.endObject();
  }

  public void readJson(JsonWrapper object) {
    name = object.getString("name");
    reason = object.getString("reason");
    stack = object.getString("stack");
  }
}
