/*
 * Snapshots the diagnostic text for one issue: logcat output when invocation is enabled, the
 * LogBuffer text, the user steps, the KeyValueStore data, and an empty CrashInfo that the crash
 * paths replace. writeJson and readJson use the same keys, so a saved issue reads back into the
 * same fields.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;

public class ReportData implements JsonSerializable {
  private String consoleLog;
  private String appLog;
  private String userSteps;
  private JsonWrapper userData;
  private CrashInfo crashInfo;

  /**
   * collect or readJson must run before writeJson, which otherwise meets a null userData.
   */
  public void collect() {
    if (SdkConfig.isInvocationEnabled()) {
      consoleLog = LogcatReader.readLogcat();
    } else {
      consoleLog = "";
    }

    appLog = LogBuffer.getLog();
    userSteps = UserStepTracker.getStepsText();
    userData = JsonWrapper.wrap(KeyValueStore.getMap());
    crashInfo = new CrashInfo();
  }

  @Override
  public void writeJson(JsonWriter writer) throws IOException {
    writer.beginObject();

    writer.name("btg_log").value(appLog);
    writer.name("user_step").value(userSteps);
    writer.name("console_log").value(consoleLog);
    writer.name("user_data");
    writer.beginObject();
    // Each user data value is written as a string taken with getString.
    Iterator iterator = userData.keys();
    while (iterator.hasNext()) {
      String key = (String) iterator.next();
      writer.name(key).value(userData.getString(key));
    }
    writer.endObject();
    //写入出错数据
    writer.name("crash_log").value(crashInfo);
    writer.endObject();
  }


  public void setCrashInfo(CrashInfo crashInfo) {
    this.crashInfo = crashInfo;
  }

  public void readJson(JsonWrapper jsonObject) {
    appLog = jsonObject.getString("btg_log");
    userSteps = jsonObject.getString("user_step");
    consoleLog = jsonObject.getString("console_log");
    userData = jsonObject.getObject("user_data");
    crashInfo = new CrashInfo();
    crashInfo.readJson(jsonObject.getObject("crash_log"));
  }
}
