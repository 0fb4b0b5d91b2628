/*
 * Sets up process-wide state when the application starts. It publishes itself as the static
 * instance and the shared context, registers an activity tracker, applies environment settings and
 * turns off three QbSdk device-identifier switches through reflection. Only when the
 * privacy-dialog preference is already true does it also work out whether this is the main process
 * and mark AppState. Logging and crash reporting are not started here; initConfig starts them and
 * has to be called separately. The base activities read startupState and call startSplash to send
 * the user back through SplashActivity.
 */
package com.normerex.cat_practice.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.view.a_2;
import androidx.multidex.MultiDex;

import bus.RxBus;
import common.AppContext;
import logging.LogEntry;
import logging.Logger;
import reflect.ReflectUtil;
import app.startup.ActivityTracker;
import app.startup.EnvConfig;
import app.timing.TimeLogger;
import app.util2.AppUtils;
import app.util2.LogWriter;
import app.util2.MiscUtils;
import app.util2.SpManager;

import com.normerex.cat_practice.module.splash.SplashActivity;
import com.normerex.cat_practice.utils.AppState;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.subjects.Subject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import io.reactivex.schedulers.Schedulers;

public class App extends Application {

    public static App instance;
    /**
     * BaseHActivity and BaseVActivity finish and reopen SplashActivity unless this equals 1.
     */
    public static int startupState;
    public static boolean enabled = true;
    /**
     * Set when the account logs out, so the next sign-in starts from a fresh state.
     */
    public static boolean isSingTypeChange;
    /**
     * A web classroom asks for the central C calibration only once per run.
     */
    public static boolean needCalibration = true;

    /**
     * Throws NullPointerException with this message if called before onCreate has assigned
     * instance.
     */
    public static App getInstance() {
        return Objects.requireNonNull(instance, "please inherit BaseApplication or call setApplication.");
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Done in attachBaseContext so classes in the secondary dex files can load before onCreate
        // runs.
        MultiDex.install(this);//解决方法数超过64K的问题
    }

    public static void startSplash() {
        Intent intent = new Intent(getInstance(), SplashActivity.class);
        // NEW_TASK is required because the start comes from the Application context. CLEAR_TASK
        // drops every Activity in that task, so the splash screen becomes its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getInstance().startActivity(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The tracker is registered here, before any Activity is created, so it sees the first
        // one.
        synchronized (App.class) {
            instance = this;
            AppContext.context = getApplicationContext();
            registerActivityLifecycleCallbacks(new ActivityTracker());
        }

        EnvConfig.applyEnvironment();

        // Each reflective call has its own try, so a missing or failing method only prints a trace
        // and the next call still runs.
        try {
            reflect.ReflectUtil.invokeStatic(com.tencent.smtt.sdk.QbSdk.class,
                    "canGetDeviceId", new Class[]{boolean.class}, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            reflect.ReflectUtil.invokeStatic(com.tencent.smtt.sdk.QbSdk.class,
                    "canGetAndroidId", new Class[]{boolean.class}, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            reflect.ReflectUtil.invokeStatic(com.tencent.smtt.sdk.QbSdk.class,
                    "canGetSubscriberId", new Class[]{boolean.class}, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //如果不弹出隐私弹窗，就不需要在这里初始化
        boolean isPrivacyDialogShowed = SpManager.getInstance().prefs.getBoolean("privacy_agreement_show_dialog", false);
        // When the preference is false the main-process check is skipped and
        // AppState.mainProcessReady keeps its current value.
        if (isPrivacyDialogShowed) {

            // An app's main process is named after its package unless the manifest says otherwise,
            // so the package name is the fallback.
            if (TextUtils.isEmpty(AppUtils.mainProcessName)) {
                AppUtils.mainProcessName = AppUtils.getPackageName(this);
            }

            // 按pid判断当前是否为主进程，进程名按pid缓存
            boolean isMainProcess = false;
            if (!TextUtils.isEmpty(AppUtils.mainProcessName)) {
                int myPid = android.os.Process.myPid();
                // Names are cached by pid, so ActivityManager is queried only on a miss. A null
                // process list or any other failure lands in the catch and leaves isMainProcess
                // false.
                String cachedName = AppUtils.pidProcessNames.get(myPid);
                if (!TextUtils.isEmpty(cachedName)) {
                    isMainProcess = AppUtils.mainProcessName.equals(cachedName);
                } else {
                    try {
                        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                        for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
                            if (info.pid == myPid) {
                                String processName = info.processName;
                                AppUtils.pidProcessNames.put(myPid, processName);
                                isMainProcess = AppUtils.mainProcessName.equals(processName);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The flag only moves from false to true here; nothing in this class resets it.
            if (isMainProcess && !AppState.mainProcessReady) {
                AppState.mainProcessReady = true;
            }

        }
    }

    /**
     * Start-up work deferred until the privacy agreement is accepted.
     */
    public void initConfig() {
        initLog();
        initCrashReport();
    }

    public void initCrashReport() {
        // Bugly 初始化
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // Each crash report gets the X5 WebView crash message as extra user data and a fixed byte
        // string as extra data.
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                Map<String, String> map = new LinkedHashMap<String, String>();
                map.put("x5crashInfo", WebView.getCrashExtraMessage(App.this));
                return map;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(
                    int crashType, String errorType, String errorMessage, String errorStack) {
                try {
                    return "Extra data.".getBytes(StandardCharsets.UTF_8);
                } catch (Exception e) {
                    return null;
                }
            }
        });

        strategy.setAppChannel(MiscUtils.getChannel());
        strategy.setAppPackageName(AppUtils.getPackageName(this));

        String packageName = getApplicationContext().getPackageName();
        String processName = AppUtils.getProcessName();
        // 设置是否为上报进程(默认为true)
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        strategy.setAppVersion(AppUtils.getVersionName(this));

        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);
        CrashReport.putUserData(this, "flavor", "officialPro");
    }

    public void initLog() {
        Logger.consoleEnabled = Logger.writeEnabled = false;

        Logger.retentionDays = 10;

        {
            SimpleDateFormat dateFormat = Logger.dayFormat;
            Date date = new Date();
            Calendar rightNow = Calendar.getInstance();
            rightNow.setTime(date);
            // Calendar is lenient, so a day below 1 rolls back into the previous month: on the
            // 5th, 5 - 10 = -5 becomes a date 10 days earlier. Only the file named for exactly
            // that day is deleted.
            rightNow.set(Calendar.DAY_OF_MONTH, rightNow.get(Calendar.DAY_OF_MONTH) - Logger.retentionDays);
            String dateStr = dateFormat.format(rightNow.getTime());

            File logDir = getExternalFilesDir("Log");

            File staleLog = new File(logDir, a_2.a(dateStr, "Log.txt"));

            if (staleLog.exists()) {
                staleLog.delete();
            }
        }

        ((Subject) RxBus.getInstance().subject).ofType(LogEntry.class).observeOn(Schedulers.io()).subscribe(new LogWriter(this, 1));

        // The subscription above sends every LogEntry posted on the RxBus subject to a LogWriter
        // on the io scheduler. Because writeEnabled was set false at the top, this leaves
        // TimeLogger disabled too.
        TimeLogger.enabled = Logger.writeEnabled;
    }
}
