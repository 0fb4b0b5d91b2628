/*
 * Sends a handled-exception report to Bugly that carries the caller's remark followed by a
 * snapshot of device and process memory. buildMemoryInfo reads system available and total memory
 * from ActivityManager and heap figures from Runtime, formats each as a readable size, and writes
 * a failure note for a section it cannot read. Exceptions are printed and swallowed at each step.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;

import com.tencent.bugly.crashreport.CrashReport;

public class CrashReporter {

    public static void reportException(Context ctx, String remark) {
        try {
            String memoryInfo = buildMemoryInfo(ctx);
            // The exception is only a carrier for the text; it is handed to Bugly and never
            // thrown.
            CrashReport.postCatchedException(new IllegalArgumentException(remark + memoryInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String buildMemoryInfo(Context context) {
        if (context == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        ActivityManager am;
        ActivityManager.MemoryInfo mi = null;
        try {
            am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Section labels: system memory (available, total), then app memory (maximum, allocated,
        // used, remaining).
        sb.append("\n--系统内存--\n");
        if (mi != null) {
            try {
                sb.append("可用内存:").append(Formatter.formatFileSize(context, mi.availMem));
                sb.append("\n总内存:").append(Formatter.formatFileSize(context, mi.totalMem));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            sb.append("系统内存获取失败");
        }
        sb.append("\n--app内存--\n");
        Runtime rt = Runtime.getRuntime();
        if (null != rt) {
            try {
                // Remaining is max minus allocated plus free: with max 256 MB, allocated 100 MB
                // and free 20 MB, used is 80 MB and remaining is 176 MB.
                long maxMemory = rt.maxMemory();
                long totalMemory = rt.totalMemory();
                long freeMemory = rt.freeMemory();
                sb.append("最大可用:").append(Formatter.formatFileSize(context, maxMemory));
                sb.append("\n已申请:").append(Formatter.formatFileSize(context, totalMemory));
                sb.append("\n已用:").append(Formatter.formatFileSize(context, totalMemory - freeMemory));
                sb.append("\n剩余可用:").append(Formatter.formatFileSize(context, maxMemory - totalMemory + freeMemory));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            sb.append("应用内存获取失败");
        }
        // Spaces are stripped, so a size formatted as "12.5 MB" becomes "12.5MB".
        return sb.toString().replace(" ", "");
    }

}
