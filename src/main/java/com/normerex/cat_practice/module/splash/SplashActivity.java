/*
 * Runs the launch screen. On first use it shows a privacy-policy dialog; once the user has agreed,
 * now or on an earlier launch, it initialises the app's SDKs and services, routes to the home or
 * login screen and reports an install event. initViews picks the branch from a saved agreement
 * flag. The dialog's OK button, a 1-second delayed runnable and a permission result with request
 * code 100 each lead to initAppAndNavigate followed by reportAppInstall. Two SpManager preferences
 * persist across launches: the agreement flag and the install-reported flag. The dialog keeps
 * appearing until the first is saved, and the install report is sent until the second is saved.
 */
package com.normerex.cat_practice.module.splash;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.n_2;

import io.reactivex.plugins.RxJavaPlugins;
import common.AppContext;
import app.dialog.PrivacyPolicyDialog;
import app.startup.DebugWatchdog;
import app.startup.EnvConfig;
import app.util.AppManager;
import app.util2.AnalyticsUtils;
import app.util2.AppInitializer;
import app.util2.AppUtils;
import app.util2.DeviceUtils;
import app.util2.MemoryTrimListener;
import app.util2.MiscUtils;
import app.util2.SpManager;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.App;
import com.normerex.cat_practice.base.BaseVActivity;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.module.home.HomeActivity;
import com.normerex.cat_practice.module.login.SplashLoginActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class SplashActivity extends BaseVActivity {

    public PrivacyPolicyDialog privacyDialog;

    private Handler handler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
        // When the system brings an existing task to the front, the splash closes at once instead
        // of repeating startup.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageView ivSplash = findViewById(R.id.iv_splash);

        privacyDialog = new PrivacyPolicyDialog(this);
        // True means the policy was accepted before, since the OK handler writes it. The default
        // false on a fresh install sends control to the dialog branch.
        Boolean shouldShowTwice = SpManager.getInstance().prefs.getBoolean("privacy_agreement_show_dialog", false);
        if (shouldShowTwice) {
            // The handler is kept in a field so onDestroy can drop the delayed runnable if the
            // activity dies during the 1000 ms wait.
            handler = new Handler(getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initAppAndNavigate(); // 初始化App
                    reportAppInstall(); // 上报App安装事件
                }
            }, 1000);
        } else {
            // The OK listener is attached before the dialog is shown, so the first tap already
            // starts initialisation.
            initPrivacyDialog(privacyDialog);
            // Showing is skipped while finishing or when the dialog is already up, so no second
            // dialog window opens. Each time it is shown, 3 is stored under key_protocol_version.
            if (!isFinishing() && !privacyDialog.isShowing()) {
                SharedPreferences.Editor editor = SpManager.getInstance().prefs.edit();
                editor.putInt("key_protocol_version", 3);
                editor.apply();
                privacyDialog.setupContent(true);
                privacyDialog.show();
                PrivacyPolicyDialog.openInBrowser = true;
            }
        }
    }

    /**
     * Runs on the main thread in one pass, in this order: app config, X5 web settings, environment
     * domain, debug checks, crash reporting, the optional channel SDK, user tagging, global RxJava
     * and memory hooks, AppInitializer, and finally navigation. finish() then takes the splash off
     * the back stack.
     */
    public final void initAppAndNavigate() {
        App application = App.getInstance();
        application.initConfig();

        // X5 内核配置
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        EnvConfig.refreshH5Domain();
        //是否为调试模式
        if ((application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            AppManager.getInstance().exitApp();
        }

        // 初始化看门狗程序
        Thread guardThread = new Thread(new DebugWatchdog(application), "SafeGuardThread");
        guardThread.start();

        if (MiscUtils.isDebuggerAttached()) {
            AppManager.getInstance().exitApp();
        }

        application.initCrashReport();

        //facebook渠道统计
        if ("1010".equals(MiscUtils.getChannel())) {

            Method method = null;
            Class clazz = null;
            Class parameterTypes[] = {Context.class};
            try {
                clazz = Class.forName("com.facebook.FacebookSdk");
                method = clazz.getDeclaredMethod("sdkInitialize", parameterTypes);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Object object[] = {application};

            if (method != null) {
                try {
                    method.setAccessible(true);
                    // A null receiver means the method is called as a static method. setAccessible
                    // also allows a non-public declared method to be invoked.
                    method.invoke(null, object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Class clazz_AppEventsLogger = null;
            Method activateApp = null;

            Class parameterTypes_activateApp[] = {Application.class};
            try {
                clazz_AppEventsLogger = Class.forName("com.facebook.appevents.AppEventsLogger");
                activateApp = clazz_AppEventsLogger.getDeclaredMethod("activateApp", parameterTypes_activateApp);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Object object_activateApp[] = {application};
            if (activateApp != null) {
                try {
                    activateApp.setAccessible(true);
                    activateApp.invoke(null, object_activateApp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // With a stored user, crash reports are tagged with the user id and the child profile goes
        // to analytics; with none, both are skipped.
        UserBean user = com.normerex.cat_practice.utils.AppUtils.getUser();
        if (user != null) {
            CrashReport.setUserId(String.valueOf(user.getId()));
            AnalyticsUtils.trackChildProfile(user);
        }

        // Installs the process-wide RxJava error handler, replacing any handler set before.
        RxJavaPlugins.setErrorHandler(n_2.j);
        application.registerComponentCallbacks(new MemoryTrimListener(application));

        AppInitializer.init(application);

        // Logged-in users go straight to HomeActivity. Others go to SplashLoginActivity carrying
        // the formPageName extra.
        boolean loginFlag = com.normerex.cat_practice.utils.AppUtils.isLogin();
        if (loginFlag) {
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            Intent intent = new Intent(SplashActivity.this, SplashLoginActivity.class);
            intent.putExtra("formPageName", "启动App");
            startActivity(intent);
        }

        finish();
    }

    /**
     * Only tv_ok gets a listener. The parameter is used just for the lookup, while the handler
     * itself dismisses the privacyDialog field.
     */
    private void initPrivacyDialog(Dialog mPrivacyDialog) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is saved before initialisation, so the next launch takes the delayed
                // branch in initViews even if the steps below throw.
                SpManager.getInstance().putBoolean("privacy_agreement_show_dialog", Boolean.TRUE); // 同意隐私政策持久化存储
                privacyDialog.dismiss(); // 关闭弹窗
                initAppAndNavigate();    // 初始化App
                reportAppInstall();      // 上报App安装事件
            }
        };
        mPrivacyDialog.findViewById(R.id.tv_ok).setOnClickListener(listener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already 1 while the base class creates the
        // activity.
        App.startupState = 1;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // handler is null when the dialog branch ran. Otherwise, clearing it stops the delayed
        // initialisation from running after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Dismissing a dialog that is still open keeps its window from leaking past the activity.
        if (privacyDialog != null && privacyDialog.isShowing()) {
            privacyDialog.dismiss();
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            initAppAndNavigate(); // 初始化App
            reportAppInstall();   // 上报App安装事件
        }
    }

    /**
     * 上传App安装数据到事件统计平台 (每次安装应用仅执行上报一次)
     */
    public final void reportAppInstall() {
        // The flag defaults to false, so the first call sends the event and then writes true; any
        // later call finds true and does nothing.
        boolean uploadFlag = SpManager.getInstance().getBoolean("app_install_first", Boolean.FALSE);
        if (!uploadFlag) {
            final String channel = MiscUtils.getChannel();
            // The channel goes through Integer.parseInt for channel_var, so a non-numeric channel
            // throws NumberFormatException before the flag is written.
            AnalyticsUtils.trackEvent("AppInstall_each",
                    new String[] { "app_version", AppUtils.getVersionName(this) },
                    new String[] { "OS_type", "Android" },
                    new String[] { "OS_version", "Android " + Build.VERSION.RELEASE },
                    new String[] { "device_version", Build.MODEL },
                    new String[] { "android_id", DeviceUtils.getAndroidId() },
                    new String[] { "imei", DeviceUtils.getImei(AppContext.get()) },
                    new Object[] { "channel_var", Integer.parseInt(channel) },
                    new String[] { "install_date_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())}
            );
            JSONObject map = new JSONObject();
            try {
                map.put("DownloadChannel", channel);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SpManager.getInstance().putBoolean("app_install_first", Boolean.TRUE); //上报标记持久化
        }
    }

}
