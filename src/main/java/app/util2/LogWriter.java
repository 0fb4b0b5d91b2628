/*
 * Formats each LogEntry as a timestamped line and appends it to disk, creating the directory and
 * the day's file on demand. Being an RxJava Consumer, it is handed by UrlRouter to
 * MusicResultObserver as its callback.
 */
package app.util2;

import android.content.Context;

import io.reactivex.functions.Consumer;
import logging.LogEntry;
import logging.Logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * Appends each log entry to a per-day file in the app's external "Log" directory.
 */
public final class LogWriter implements LogCallback, Consumer {
    /**
     * Used only to resolve the app's external files directory.
     */
    public final Context context;

    @Override
    public void accept(Object o) {
        Context ctx = this.context;
        LogEntry entry = (LogEntry) o;
        Boolean flag = Logger.writeEnabled;
        String category = entry.tag;
        String level = entry.source;
        String content = entry.message;
        Date now = new Date();
        String datePart = Logger.dayFormat.format(now);
        String timePart = Logger.timeFormat.format(now);
        String line = new StringBuilder().append(timePart).append("  ").append(category)
                .append("/").append(level).append("  ").append(content).toString();
        File dir = ctx.getExternalFilesDir("Log");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The day-formatted date prefixes the name, so all entries of one day share a file.
        File logFile = new File(dir.toString(), datePart + "Log.txt");
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (Exception e) {}
        }
        try {
            // Append mode keeps earlier lines, and FileWriter creates the file anyway if
            // createNewFile failed silently. The file is opened and closed for each entry, and
            // closing the BufferedWriter flushes the line.
            FileWriter fw = new FileWriter(logFile, true);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(line);
            bw.newLine();
            bw.close();
            fw.close();
        } catch (IOException io) {
            io.printStackTrace();
        }
    }

    public LogWriter(Context context, int module) {
        this.context = context;
    }
}
