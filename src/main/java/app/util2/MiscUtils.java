/*
 * Static helpers built around a few pieces of shared static state: a click timestamp used by
 * isNotFastClick across the app, a cached channel code and a keyed log map. Other helpers dial a
 * number, copy to the clipboard, check a permission by reflection and read the process status
 * file. Results reach the user through ToastUtils. Most failures end in a log line and a default
 * value.
 */
package app.util2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.normerex.cat_practice.base.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Locale;

import common.AppContext;
import toast.ToastUtils;
import logging.Logger;
import app.record.RecordWriterFactory;

public class MiscUtils {
    /**
     * Created lazily by putTimedLog and stays null until the first call.
     */
    public static HashMap<String, String> logCache;
    public static long lastClickTime;
    public static String channelId;

    /**
     * Stores tg_name plus a time suffix under action, replacing any older entry for that action.
     * For example, (false, "open", "home") at 1700 ms stores "home##time：1700". A true clear first
     * empties the map.
     */
    public static void putTimedLog(boolean clear, String action, String tg_name) {
        HashMap<String, String> hashMap;
        if (clear && (hashMap = logCache) != null) {
            hashMap.clear();
        }
        if (logCache == null) {
            logCache = new HashMap<>();
        }
        logCache.put(action, tg_name + "##time：" + System.currentTimeMillis());
    }

    public static void dial(Context context, String mobile) {
        Intent intent = new Intent("android.intent.action.DIAL");
        // Without a dial handler, a short toast is shown instead of starting anything.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.setData(Uri.parse("tel:" + mobile));
            context.startActivity(intent);
            return;
        }
        ToastUtils.show("该设备不具有拨打电话功能", 0);
    }

    /**
     * Looks for the support-library ContextCompat first, then the androidx one, and calls
     * checkSelfPermission on it by reflection. A result of 0 returns true; any other value logs a
     * manifest hint and returns false. When neither class loads or the call throws, it returns
     * true.
     */
    public static boolean checkPermission(Context context, String permission) {
        Class cls = null;
        try {
            cls = Class.forName("android.support.v4.content.ContextCompat");
        } catch (Exception e) {
        }
        if (cls == null) {
            try {
                if (Class.forName("androidx.core.content.ContextCompat") != null) {
                    cls = ContextCompat.class;
                }
            } catch (Exception e) {
            }
        }
        if (cls == null) {
            return true;
        }
        try {
            int permissionCheckState = ((Integer) cls.getMethod("checkSelfPermission", Context.class, String.class).invoke(null, context, permission)).intValue();
            if (permissionCheckState == 0) {
                return true;
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append("You can fix this by adding the following to your AndroidManifest.xml file:");
            buffer.append("\n");
            buffer.append("<uses-permission android:name=\"" + permission + "\" />");
            Logger.log("Permission ", buffer.toString(), "I");
            return false;
        } catch (Exception e2) {
            Logger.log("Permission ", e2.toString(), "I");
            return true;
        }
    }

    public static void copyToClipboard(String content) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) AppContext.get().getSystemService("clipboard");
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", content));
            ToastUtils.show("复制成功", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first non-empty result is cached in channelId and returned on later calls.
     */
    public static String getChannel() {
        if (!TextUtils.isEmpty(channelId)) {
            return channelId;
        }
        try {
            // A null channel makes the switch throw, which lands in the catch and yields "1000".
            channelId = channelToCode(RecordWriterFactory.readChannel(App.getInstance()));
        } catch (Exception exception) {
            channelId = "1000";
            exception.printStackTrace();
        }
        return channelId;
    }

    /**
     * Maps a fixed set of channel names to codes by exact, case-sensitive match; any unlisted name
     * gives "1000".
     */
    public static String channelToCode(String s) {
        switch (s) {
            case "bbk":
                return "1012";
            case "tencent":
                return "1004";
            case "lenovo":
                return "1013";
            case "vivo":
                return "1006";
            case "google":
                return "1010";
            case "xiaomi":
                return "1001";
            case "huawei":
                return "1002";
            case "samsung":
                return "1011";
            case "ali":
                return "1005";
            case "meizu":
                return "1009";
            case "oppo":
                return "1008";
            case "360":
                return "1003";
            case "iflytek":
                return "1014";
            case "baidu":
                return "1007";
            default:
                return "1000";
        }
    }

    /**
     * Every call, passing or not, moves lastClickTime to now. Example: last call at 5000 ms, now
     * 5600 gives 600 < 1000, so false; a call at 6400 is then measured from 5600 and also fails.
     * The very first call passes because lastClickTime starts at 0.
     */
    public static boolean isNotFastClick() {
        long now = System.currentTimeMillis();
        boolean isNotFast = now - lastClickTime >= 1000L;
        lastClickTime = now;
        return isNotFast;
    }

    // A non-zero TracerPid in /proc/<pid>/status means a tracer is attached
    public static boolean isDebuggerAttached() {
        // Reads this process's own status file line by line.
        String path = String.format(Locale.US, "/proc/%d/status", Integer.valueOf(android.os.Process.myPid()));
        File file = new File(path);
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                if (line.contains("TracerPid")) {
                    String[] parts = line.split(":");
                    // A line such as "TracerPid:\t0" splits into two parts and trims to 0, so it
                    // does not count. An unreadable file or a non-numeric value ends in false.
                    if (parts.length == 2 && Integer.parseInt(parts[1].trim()) != 0) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
