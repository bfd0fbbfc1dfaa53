/*
 * Hands out one logger per name from a shared table and writes messages to the Android log under
 * the tag "[jcc]", with each level gated by AppConfig2.logLevel. The first getLogger call also
 * prunes old jcc_ files from AppConfig2.logDir and fixes a timestamped log file path. Messages are
 * prefixed with the caller's thread, file and line, found by walking the current stack. Error
 * messages that have a location can also be mailed.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

/**
 * 按名称缓存的日志 <code>DsLogger</code>, 输出到 android Log.
 * 首次创建 logger 时会清理日志目录中一天以前的 jcc_ 日志文件。
 **/
public class DsLogger {
    private String name;
    private static String logFilePath = null;
    /**
     * Created lazily on the first getLogger call, and that creation also triggers the one-time
     * directory cleanup below.
     */
    private static Hashtable<String, DsLogger> loggers = null;

    // 只能通过getLogger获得logger
    public static DsLogger getLogger(String name) {

        if (loggers == null) {
            loggers = new Hashtable<String, DsLogger>();
                File logDirAsFile = new File(AppConfig2.logDir);
                // If the directory is missing, or the path is a plain file, there is nothing to
                // prune.
                if ((!logDirAsFile.exists())
                        || (!logDirAsFile.isDirectory())) {

                } else {
                    File[] fs = new File(AppConfig2.logDir)
                            .listFiles();
                    if (fs != null && fs.length > 0) {
                        Date today = new Date();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(today);
                        // The cutoff keeps the current time of day, while stringToDate yields
                        // midnight. A file stamped with yesterday's date therefore falls before
                        // the cutoff and is deleted, so only files stamped with today's date
                        // survive.
                        calendar.add(Calendar.DAY_OF_MONTH, -1);
                        Date yesterday = calendar.getTime();
                        for (File f : fs) {
                            if (f.isHidden() || !f.isFile()
                                    || !f.getName().contains("jcc_"))
                                continue;
                            // Names shorter than 15 characters are skipped.
                            if (f.getName().length() < 15)
                                continue;
                            // Characters 4 to 11 hold the yyyyMMdd part of names shaped like
                            // jcc_yyyyMMddHHmmss.log.txt, which is the same shape built for
                            // logFilePath below.
                            String ymd = f.getName().substring(4,
                                    12);
                            Date logDate = stringToDate(ymd);
                            if (logDate.before(yesterday)) {
                                f.delete();
                            }
                        }
                    }
                }

            Date day = new Date();
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            // The 14-digit timestamp after "jcc_" gives a name whose characters 4 to 11 are the
            // date that the cleanup parses.
            logFilePath = String.format(AppConfig2.logDir
                    + "/jcc_%s.log.txt", df.format(day));
        }
        // Repeated calls with the same name return the same cached instance.
        DsLogger ret = loggers.get(name);
        if (ret == null) {
            ret = new DsLogger(name);
            loggers.put(name, ret);
        }

        return ret;
    }

    private DsLogger(String name) {
        this.name = name;
    }

    /**
     * Walks the current thread's stack from the top and returns the first frame that is not native
     * and not in Thread or this class, formatted as "[ thread: File.java:line ]". It returns null
     * if a frame from DsLog.java comes first or if no frame qualifies.
     */
    private String callerLocation() {
        String location = null;
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        if (null != stack) {
            for (StackTraceElement e : stack) {
                if (e.getFileName().equals("DsLog.java"))
                    break;
                if (!e.isNativeMethod()
                        && !e.getClassName().equals(Thread.class.getName())
                        && !e.getClassName().equals(getClass().getName())) {
                    location = "[ " + Thread.currentThread().getName() + ": "
                            + e.getFileName() + ":" + e.getLineNumber() + " ]";
                    break;
                }
            }
        }
        return location;
    }

    public void i(Object msg) {
        // Log.VERBOSE through Log.ERROR rise from 2 to 6, so a logLevel of Log.WARN (5) lets w and
        // e through and drops v, d and i.
        if (AppConfig2.logLevel <= Log.INFO) {
            String location = callerLocation();

            if (location != null) {
                Log.i("[jcc]", location + " - " + msg);
            } else {
                Log.i("[jcc]", msg.toString());
            }
        }
    }

    public void v(Object msg) {
        if (AppConfig2.logLevel <= Log.VERBOSE) {
            String location = callerLocation();

            if (location != null) {
                Log.v("[jcc]", location + " - " + msg);
            } else {
                Log.v("[jcc]", msg.toString());
            }

        }
    }

    public void w(Object msg) {
        if (AppConfig2.logLevel <= Log.WARN) {
            String location = callerLocation();

            if (location != null) {
                Log.w("[jcc]", location + " - " + msg);
            } else {
                Log.w("[jcc]", msg.toString());
            }
        }
    }

    public void e(Object msg) {
        if (AppConfig2.logLevel <= Log.ERROR) {
            String location = callerLocation();

            if (location != null) {
                Log.e("[jcc]", location + " - " + msg);
                // Mail is sent only when a caller location was found and AppConfig2.disableMail is
                // false.
                if (!AppConfig2.disableMail) {
                    AppUtils.sendMailByJavaMail(location + " - "
                            + msg);
                }

            } else {
                Log.e("[jcc]", msg.toString());
            }
        }
    }

    public void e(Exception e) {
        if (AppConfig2.logLevel <= Log.ERROR) {
            // Passing the exception lets Log.e append its stack trace, but no caller location is
            // added.
            Log.e("[jcc]", "error", e);
        }
    }

    /**
     * This method is not gated by logLevel. It puts the logger name and the caller location in the
     * prefix, and a missing location appears as the text null.
     */
    public void e(String s, Throwable e) {
        String location = callerLocation();
        Log.e("[jcc]", "{Thread:" + Thread.currentThread().getName() + "}["
                + this.name + location + ":] " + s + "\n", e);
    }

    public void d(Object msg) {
        if (AppConfig2.logLevel <= Log.DEBUG) {
            String location = callerLocation();

            if (location != null) {
                Log.d("[jcc]", location + " - " + msg);
            } else {
                Log.d("[jcc]", msg.toString());
            }
        }
    }

    /**
     * Expects at least eight digits as yyyyMMdd. The Date constructor counts years from 1900 and
     * months from 0, so month 12 becomes 11, and the result is local midnight of that day.
     */
    public static Date stringToDate(String str) {
        int year = Integer.parseInt(str.substring(0, 4));
        int month = Integer.parseInt(str.substring(4, 6));
        int day = Integer.parseInt(str.substring(6, 8));
        Date date = new Date(year - 1900, month - 1, day);
        return date;
    }
}
