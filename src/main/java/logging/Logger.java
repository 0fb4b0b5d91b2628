package logging;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;

import bus.RxBus;

/**
 * 日志：consoleEnabled 时打到 Logcat；writeEnabled 时把 LogEntry 发到 RxBus，
 * 由 App.initLog 订阅的 LogWriter 写入 Log 目录下按天命名的文件。
 */
public class Logger {
    public static boolean consoleEnabled = true;
    public static boolean writeEnabled = false;
    /**
     * Days a daily log file is kept; App.initLog deletes the file that many days old.
     */
    public static int retentionDays = 10;
    /**
     * Day part of a log file's name ("<day>Log.txt").
     */
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Time prefix of each line in a log file.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);

    /**
     * level is "D", "I", "W" or "E"; anything else logs as verbose.
     */
    public static void log(String tag, String msg, String level) {
        if (consoleEnabled) {
            String text = String.valueOf(msg);
            if ("E".equals(level)) {
                Log.e(tag, text);
            } else if ("W".equals(level)) {
                Log.w(tag, text);
            } else if ("I".equals(level)) {
                Log.i(tag, text);
            } else if ("D".equals(level)) {
                Log.d(tag, text);
            } else {
                Log.v(tag, text);
            }
        }
        if (writeEnabled) {
            RxBus.getInstance().subject.onNext(new LogEntry(tag, level, msg));
        }
    }
}
