/*
 * Formats dates for display. Server dates are read with the full timestamp pattern first and the
 * date-only pattern second, and the input is returned unchanged when neither parses.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期文字。
 */
public class DateUtils {

    /** 当前日期按 format 写出，如 "MM月dd日" */
    public static String getCurrentDate(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    /**
     * 把服务器给的日期（"yyyy-MM-dd HH:mm:ss" 或 "yyyy-MM-dd"）按 format 重写；两种都不是时原样返回。
     */
    public static String getStringByFormat(String date, String format) {
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                // The full pattern is tried first because "yyyy-MM-dd" also parses the leading
                // part of a full timestamp and would drop its time.
                Date parsed = new SimpleDateFormat(pattern).parse(date);
                return new SimpleDateFormat(format).format(parsed);
            } catch (ParseException e) {
                // try the next form
            }
        }
        return date;
    }
}
