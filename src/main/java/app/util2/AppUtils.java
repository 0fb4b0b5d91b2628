/*
 * Static helpers for process identity, package and version info, login gating, screen size, URL
 * opening and HTML-to-text conversion. On API 28 and above, process names come from the platform.
 * Below that they come from a pid cache filled from the running-process list, with a reflective
 * fallback. Login gating ties into the shared fast-click guard in MiscUtils, so any other recent
 * guarded click can suppress its redirect. Most methods catch their own exceptions and return
 * null, -1, false or a fixed value instead of throwing.
 */
package app.util2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import com.normerex.cat_practice.module.login.LoginVActivity;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import common.AppContext;

public class AppUtils {
    public static boolean initialized = false;
    public static String processNameCache = null;
    public static String mainProcessName = null;
    public static String versionCache = null;
    /**
     * Maps a pid to its process name once found, so the pre-28 list scan repeats only until the
     * current pid has been matched.
     */
    public static final Map<Integer, String> pidProcessNames = new HashMap<>();

    public static synchronized String getPackageName(Context context) {
        try {
            // Returns null when the package lookup throws.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        // Below API 28 the order is: cached name first, then the running-process list, then
        // reflection.
        int pid = android.os.Process.myPid();
        String name = pidProcessNames.get(Integer.valueOf(pid));
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        ActivityManager activityManager = (ActivityManager) AppContext.get().getSystemService("activity");
        if (activityManager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> infos = activityManager.getRunningAppProcesses();
        // An empty or missing process list returns null right away, without trying reflection.
        if (infos != null && infos.size() != 0) {
            String name2 = name;
            Iterator<ActivityManager.RunningAppProcessInfo> it = infos.iterator();
            while (true) {
                if (it.hasNext()) {
                    ActivityManager.RunningAppProcessInfo process = it.next();
                    if (process.pid == pid) {
                        name2 = process.processName;
                        // Only names found in the list are cached; the reflective result below is
                        // fetched again on every call.
                        pidProcessNames.put(Integer.valueOf(pid), name2);
                        break;
                    }
                } else {
                    break;
                }
            }
            // Reached when no listed entry had the current pid. The result is still null if the
            // reflective call fails or returns a non-String.
            if (TextUtils.isEmpty(name2)) {
                // Fall back to the hidden ActivityThread.currentProcessName()
                String reflected = null;
                try {
                    Method method = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader()).getDeclaredMethod("currentProcessName");
                    method.setAccessible(true);
                    Object o = method.invoke(null);
                    if (o instanceof String) {
                        reflected = (String) o;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                name2 = reflected;
            }
            return name2;
        }
        return null;
    }

    /**
     * Returns the pid of the first listed process whose name ends with the suffix, for example
     * "classroom" matching "x:classroom". It returns -1 when nothing matches or the lookup throws.
     */
    public static int getPidBySuffix(Context context, String str) {
        try {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
            if (runningAppProcessInfoList == null || runningAppProcessInfoList.isEmpty()) {
                return -1;
            }
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcessInfoList) {
                if (runningAppProcessInfo != null && !TextUtils.isEmpty(runningAppProcessInfo.processName) && runningAppProcessInfo.processName.endsWith(str)) {
                    return runningAppProcessInfo.pid;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Falls back to a fixed label string when the package cannot be found.
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
            return "未知";
        }
    }

    public static boolean checkLogin(Context context) {
        return checkLoginAndRedirect(context, null, false);
    }

    public static boolean checkLoginWithPage(Context context, String formPage) {
        return checkLoginAndRedirect(context, formPage, false);
    }

    /**
     * Returns true only when already logged in; otherwise it may open the login screen and always
     * returns false. The screen opens only for a valid context and when the fast-click guard
     * passes, and that check also resets the guard's timestamp. needCompleteInfo and formPage
     * travel as intent extras.
     */
    public static boolean checkLoginAndRedirect(Context context, String formPage, boolean needCompleteInfo) {
        if (com.normerex.cat_practice.utils.AppUtils.isLogin()) {
            return true;
        }
        if (com.normerex.cat_practice.utils.AppUtils.isContextValid(context) && MiscUtils.isNotFastClick()) {
            Intent intent = new Intent(context, LoginVActivity.class);
            intent.putExtra("needCompleteInfo", needCompleteInfo);
            intent.putExtra("formPageName", formPage);
            // A non-Activity context gets an extra intent flag before the screen is started.
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }
            try {
                // A failed start is logged and swallowed, and the method still returns false.
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean isLargeScreen(Context context) {
        // Keeps the low four bits of screenLayout and treats a masked value of 3 or more as large.
        // For example, 4 passes and 2 does not.
        return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
    }

    /**
     * Same scan as getPidBySuffix with the suffix "classroom", but it reports only whether a match
     * exists.
     */
    public static boolean isClassroomProcessRunning(Context context) {
        try {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
            if (runningAppProcessInfoList == null || runningAppProcessInfoList.isEmpty()) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcessInfoList) {
                if (runningAppProcessInfo != null && !TextUtils.isEmpty(runningAppProcessInfo.processName) && runningAppProcessInfo.processName.endsWith("classroom")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Fires an ACTION_VIEW intent for the parsed URI; a missing handler is logged, not thrown.
     */
    public static void openUrl(Context context, String str) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(str));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the markup and returns plain text. Null, empty or failing input gives an empty string.
     * API 24 and above uses the flag-taking overload with flags 0.
     */
    public static String fromHtml(String htmlStr) {
        if (TextUtils.isEmpty(htmlStr)) {
            return "";
        }
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                return Html.fromHtml(htmlStr, 0).toString();
            }
            return Html.fromHtml(htmlStr).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
