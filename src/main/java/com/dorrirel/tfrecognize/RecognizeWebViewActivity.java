/*
 * Hosts a classroom web page in a WebView and links it to native services. The two static
 * launchers build the page URL from the H5 domain, query parameters and a hash route picked by
 * classroom type, then start this activity; onCreate reads those extras back, builds the practice
 * delegate that relays JS callbacks, subscribes to RxBus events and binds BusService. Lifecycle
 * methods report background and foreground changes to the page through
 * practiceDelegate.notifyResult and to the bus service, and pause or resume the shared TTS player
 * and the video player. progressChecker polls the video on the main handler until endPosition is
 * reached, then hides it and tells the page the video ended.
 */
package com.dorrirel.tfrecognize;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;

import bus.RxBus;

import cn.jzvd.Jzvd;

import com.dorrirel.bean.CallJsResultArgs;
import com.google.gson.internal.LinkedTreeMap;
import com.normerex.cat_practice.BusAidlInterface;
import com.normerex.cat_practice.base.BusService;
import com.normerex.cat_practice.bean.CentralCInfoBean;
import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.bean.EventObject;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.module.piano.PianoDetectionActivity;
import com.renratra.pnlclass.tflitetools.tts.TTSPlayer;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.WebView;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import common.AppContext;
import toast.ToastUtils;

import app.dialog.ConfirmCallbackDialog;

import logging.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.tbruyelle.rxpermissions2.RxPermissions;

import app.recognize.CallState;
import app.recognize.CallbackDispatcher;
import app.recognize.MidiAuditionPlayer;
import app.recognize.RecognizeEventConsumer;
import recognize.RecognizeHost;

import app.startup.EnvConfig;

import app.timing.TimeLogger;

import app.util2.AnalyticsUtils;
import app.util2.AppUtils;
import app.util2.MiscUtils;
import app.util2.SpManager;

import java.util.Iterator;
import java.util.Map;

/**
 * 识谱练习的webview
 */
public class RecognizeWebViewActivity extends BaseWebViewActivity implements RecognizeHost {

    /**
     * Bound to the main looper, so progressChecker and its reposts always run on the UI thread,
     * where the video player may be touched.
     */
    public final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    /**
     * Stop point for progressChecker, compared directly with the player's current position, so it
     * must use the same unit as that position.
     */
    public int endPosition = 1;
    public TranslateAnimation showAnimation, hideAnimation;
    /**
     * Polls every 100 ms by reposting itself; it stops reposting only once the position reaches
     * endPosition, or when notifyVideoEnded or onDestroy removes it.
     */
    public final Runnable progressChecker = new Runnable() {
        @Override
        public void run() {
            long currentPosition = videoPlayer.getCurrentPositionWhenPlaying();
            // 达到结束位置
            if (currentPosition >= endPosition) {
                // 暂停视频
                videoPlayer.mediaInterface.pause();
                // Only a visible player is animated out, so a player that is already hidden is not
                // animated again.
                if (videoPlayer.getVisibility() == View.VISIBLE)
                    videoPlayer.startAnimation(hideAnimation);
                // 通知H5视频已播放完成
                notifyVideoEnded("");
                // 移除当前定时器
                mainHandler.removeCallbacks(progressChecker);
            } else {
                // 继续检测
                mainHandler.postDelayed(progressChecker, 100);
            }
        }
    };
    /**
     * Set from the "key_type" extra; stays 0 when the extra is missing, which selects the default
     * titles in onCreate.
     */
    public int classroomType;
    /**
     * Set in onPause and cleared in onResume; it lets onResume tell a return from the background
     * apart from the first resume.
     */
    public boolean isPaused;
    public BusAidlInterface busService;
    public ServiceConnection busConnection;
    public CentralCInfoBean centralInfo;
    public IAIPractice practiceDelegate;
    /**
     * Time of the last return to the foreground; onPause and onResume skip their handling within
     * 1000 ms of it.
     */
    public long lastBackgroundTime;
    /**
     * Read from the "IsSpecial" extra, which only launchWithMusic sets; otherwise it stays 0.
     */
    public int isSpecial;
    public ConfirmCallbackDialog loadingDialog2;

    public static String sharedTitle = "";
    /**
     * Static, so it holds the flag from the most recent launchClassroom call for every instance.
     */
    public static boolean finishOnLaunch;
    public String classroomTitle;
    public String pageLabel;

    /**
     * Builds "domain?params#route", with the hash route added after the whole query string, and
     * optionally finishes the calling activity before starting this one.
     */
    public static void launchClassroom(Activity act, int type, LinkedTreeMap map, CentralCInfoBean bean, boolean finish) {
        finishOnLaunch = finish;
        Intent intent = new Intent(act, RecognizeWebViewActivity.class);
        String url = null;
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(EnvConfig.fetchH5Domain);
        boolean isFirst = false;
        // A null or empty map adds no page parameters; any cast or conversion error stops the
        // loop, keeping the parameters added so far.
        if (map != null && map.size() > 0) {
            try {
                Iterator iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String param = (String) entry.getKey();
                    String value = String.valueOf(entry.getValue());
                    if (!TextUtils.isEmpty(value)) {
                        // Cuts the text at the first dot, so a number held as a double, such as
                        // 42.0, becomes "42"; a value like 1.5 becomes "1".
                        int index = value.indexOf(".");
                        if (index != -1) {
                            value = value.substring(0, index);
                        }
                    }
                    // A value that is still not all digits after the cut is sent unchanged; only a
                    // numeric value is sent in its cut form.
                    if (!TextUtils.isDigitsOnly(value)) {
                        builder.appendQueryParameter((String) entry.getKey(), String.valueOf(entry.getValue()));
                    } else {
                        // A numeric musicId is also stored as crash-report user data, so crash
                        // reports can show which piece was open.
                        if (!TextUtils.isEmpty(param) && param.equals("musicId")) {
                            CrashReport.putUserData(AppContext.get(), "musicId", String.valueOf(entry.getValue()));
                        }
                        builder.appendQueryParameter((String) entry.getKey(), value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Types 1, 2, 3 and 6 each have a route and a one-time first-launch flag; any other type
        // gets no route.
        switch (type) {
            case 1:
                url = "#/step";
                // The stored flag is read and then cleared at once, so isFirst=1 reaches the page
                // on at most one launch until the flag is set to true again.
                isFirst = SpManager.getInstance().getBoolean("classroom_1_first", false);
                SpManager.getInstance().putBoolean("classroom_1_first", false);
                break;
            case 2:
                url = "#/improve";
                isFirst = SpManager.getInstance().getBoolean("classroom_2_first", false);
                SpManager.getInstance().putBoolean("classroom_2_first", false);
                break;
            case 3:
                url = "#/evaluate";
                isFirst = SpManager.getInstance().getBoolean("classroom_3_first", false);
                SpManager.getInstance().putBoolean("classroom_3_first", false);
                break;
            case 6:
                url = "#/freedom";
                isFirst = SpManager.getInstance().getBoolean("classroom_6_first", false);
                SpManager.getInstance().putBoolean("classroom_6_first", false);
                break;
            default:
                url = "";
                break;
        }
        if (isFirst) {
            builder.appendQueryParameter("isFirst", "1");
        }
        builder.appendQueryParameter("version", AppUtils.getVersionName(AppContext.get()));
        builder.appendQueryParameter("clientType", "android");
        // voiceTaskId is sent only when the cached value is non-empty and AppUtils reports it is
        // initialized.
        if (!TextUtils.isEmpty(AppUtils.processNameCache) && AppUtils.initialized) {
            builder.appendQueryParameter("voiceTaskId", AppUtils.processNameCache);
        }
        // Unix time in seconds, so URLs built in different seconds differ.
        builder.appendQueryParameter("_t", String.valueOf(System.currentTimeMillis() / 1000));
        intent.putExtra("key_url", builder.toString() + url);
        intent.putExtra("key_type", type);
        if (bean != null) {
            intent.putExtra("key_CentralCInfo", bean);
        }
        // The caller is finished before the new activity starts when asked to.
        if (finish) {
            act.finish();
        }
        act.startActivity(intent);
    }

    /**
     * Same URL scheme as launchClassroom, but the only page parameter is the music id, and
     * isSpecial is passed as an extra; it never finishes the caller.
     */
    public static void launchWithMusic(Activity act, int type, MusicBean musicBean, CentralCInfoBean centralInfo) {
        // A null musicBean gives no musicId parameter and isSpecial 0.
        Long musicId = musicBean != null ? musicBean.getId() : null;
        int isSpecial = musicBean != null ? musicBean.getIsSpecial() : 0;
        Intent intent = new Intent(act, RecognizeWebViewActivity.class);
        String url = null;
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(EnvConfig.fetchH5Domain);
        boolean isFirst = false;
        if (musicId != null) {
            CrashReport.putUserData(AppContext.get(), "musicId", String.valueOf(musicId));
            builder.appendQueryParameter("musicId", String.valueOf(musicId));
        }
        switch (type) {
            case 1:
                url = "#/step";
                isFirst = SpManager.getInstance().getBoolean("classroom_1_first", false);
                SpManager.getInstance().putBoolean("classroom_1_first", false);
                break;
            case 2:
                url = "#/improve";
                isFirst = SpManager.getInstance().getBoolean("classroom_2_first", false);
                SpManager.getInstance().putBoolean("classroom_2_first", false);
                break;
            case 3:
                url = "#/evaluate";
                isFirst = SpManager.getInstance().getBoolean("classroom_3_first", false);
                SpManager.getInstance().putBoolean("classroom_3_first", false);
                break;
            case 6:
                url = "#/freedom";
                isFirst = SpManager.getInstance().getBoolean("classroom_6_first", false);
                SpManager.getInstance().putBoolean("classroom_6_first", false);
                break;
            default:
                url = "";
                break;
        }
        if (isFirst) {
            builder.appendQueryParameter("isFirst", "1");
        }
        builder.appendQueryParameter("version", AppUtils.getVersionName(AppContext.get()));
        builder.appendQueryParameter("clientType", "android");
        if (!TextUtils.isEmpty(AppUtils.processNameCache) && AppUtils.initialized) {
            builder.appendQueryParameter("voiceTaskId", AppUtils.processNameCache);
        }
        builder.appendQueryParameter("_t", String.valueOf(System.currentTimeMillis() / 1000));
        String finalUrl = url;
        // For music label 4 every slash in the route gets the extra segment, e.g. "#/step" becomes
        // "#/zheng/step"; the empty default route stays empty.
        if (com.normerex.cat_practice.utils.AppUtils.getMusicLabel() == 4) {
            finalUrl = url.replace("/", "/zheng/");
        }
        intent.putExtra("key_url", builder.toString() + finalUrl);
        intent.putExtra("key_type", type);
        intent.putExtra("IsSpecial", isSpecial);
        if (centralInfo != null) {
            intent.putExtra("key_CentralCInfo", centralInfo);
        }
        act.startActivity(intent);
    }

    @Override
    public void initJsBridge(WebView view) {
        // The delegate gets the WebView first, then its practice data object is exposed to page
        // scripts under the bridge name the page calls.
        practiceDelegate.attachWebView(webView);
        webView.addJavascriptInterface(practiceDelegate.getPracticeData(), "MKAPPWebViewJavascriptBridge");
    }

    @Override
    public void onRootViewInit(FrameLayout rootView) {
        // Keeps the screen on for as long as the classroom is showing.
        rootView.setKeepScreenOn(true);
    }

    /**
     * Hides the player, releases all Jzvd players, sends callbackVideoEnded to the page with no
     * payload and stops the polling.
     */
    public void notifyVideoEnded(String msg) {
        if (videoPlayer.getVisibility() == View.VISIBLE) {
            videoPlayer.startAnimation(hideAnimation);
        }
        Jzvd.releaseAllVideos();
        practiceDelegate.notifyResult("callbackVideoEnded", null);
        if (mainHandler != null) {
            mainHandler.removeCallbacks(progressChecker);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Must run before the content view is set, which is why it comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        String openUrl = null;
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("IsSpecial")) {
                isSpecial = intent.getIntExtra("IsSpecial", 0);
                Log.i("devtag", "IsSpecial=" + isSpecial);
            }
            if (intent.hasExtra("key_url")) {
                openUrl = intent.getStringExtra("key_url");
            }
            if (intent.hasExtra("key_type")) {
                classroomType = intent.getIntExtra("key_type", 1);
            }
            if (intent.hasExtra("key_CentralCInfo")) {
                centralInfo = (CentralCInfoBean) intent.getSerializableExtra("key_CentralCInfo");
            }
        }
        // Picks the screen title used in analytics and the page label used in the load event;
        // types other than 2, 3 and 6 fall back to the default pair.
        switch (classroomType) {
            case 2:
                classroomTitle = "乐句提升教室";
                pageLabel = "分段练习";
                break;
            case 3:
                classroomTitle = "全曲评测教室";
                pageLabel = "全曲评测";
                break;
            case 6:
                classroomTitle = "强化练习教室";
                pageLabel = "强化练习";
                break;
            default:
                classroomTitle = "识谱练习教室";
                pageLabel = "识谱练习";
                break;
        }
        int musicLabel = com.normerex.cat_practice.utils.AppUtils.getMusicLabel();
        float volume = 1.0f;
        // Music label 4 loads the classroom at volume 0.1 instead of 1.0; the chosen value goes
        // both to analytics and to the delegate.
        if (musicLabel == 4) {
            volume = 0.1f;
        }
        AnalyticsUtils.trackEvent("$AppLog", new String[]{"$title", pageLabel}, new String[]{"$url", openUrl}, new String[]{"musicLabel", String.valueOf(musicLabel)}, new String[]{"$element_content", "教室加载volume"}, new String[]{"volume", String.valueOf(volume)});
        // Built before super.onCreate; initJsBridge and onKeyDown use it without a null check.
        practiceDelegate = new RecognizeDelegate(this, getLifecycle(), classroomType, musicLabel, volume,
                centralInfo, false, this);
        super.onCreate(savedInstanceState);

        // super.onCreate has already run, so finishing here does not skip it; the RxBus
        // subscriptions, delegate preparation and service binding below are then skipped.
        if (TextUtils.isEmpty(openUrl)) {
            ToastUtils.show("打开教室失败，请稍后再试！", Toast.LENGTH_SHORT);
            finish();
            return;
        }
        // Both bus streams are handled on the main thread by RecognizeEventConsumer (mode 0 for
        // CallState, 1 for EventBean) and are disposed automatically at ON_DESTROY.
        RxBus.getInstance().subject.ofType(CallState.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RecognizeEventConsumer(this, 0));
        RxBus.getInstance().subject.ofType(EventBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RecognizeEventConsumer(this, 1));
        practiceDelegate.prepare();

        Intent service = new Intent(this, BusService.class);
        busConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                if (iBinder == null) {
                    busService = null;
                } else {
                    // queryLocalInterface returns the service object directly when it lives in
                    // this process; otherwise the binder is wrapped in a proxy that makes IPC
                    // calls.
                    IInterface localInterface = iBinder.queryLocalInterface("com.normerex.cat_practice.IBusAidlInterface");
                    busService = localInterface instanceof BusAidlInterface
                            ? (BusAidlInterface) localInterface
                            : new BusAidlInterface.BusAidlStub.BusAidlProxy(iBinder);
                }
            }

            // busService is left set on disconnect, so later calls through it can raise
            // RemoteException, which every caller catches and logs.
            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        };
        bindService(service, busConnection, BIND_AUTO_CREATE);
        AnalyticsUtils.refreshMusicLabel(true);
        String crmMusicLabel = SpManager.getInstance().getString("crm_music_label", "");
        // User profile data is sent again only when the stored CRM label differs from the one
        // AnalyticsUtils holds, and that value is updated first.
        if (!TextUtils.equals(crmMusicLabel, AnalyticsUtils.crmMusicLabel)) {
            AnalyticsUtils.crmMusicLabel = crmMusicLabel;
            AnalyticsUtils.trackUserProfile();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the bus service to refresh the piano room before unbinding, while the binding
        // still exists.
        if (busService != null) {
            try {
                busService.sendEvent(new EventObject(EventBean.EVENT_REFRESH_PIANO_ROOM, "backFromRoom"));
            } catch (RemoteException e) {
                Logger.log("RecognizeWebView", e.getMessage() != null ? e.getMessage() : "bus aidl error", "D");
            }
        }
        if (busConnection != null) {
            // unbindService throws when the connection is not bound, so the exception is caught
            // and printed.
            try {
                unbindService(busConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Jzvd.releaseAllVideos();

        if (mainHandler != null) {
            mainHandler.removeCallbacks(progressChecker);
        }
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
        }
        // Timing logs stay enabled only while console logging is on.
        if (!Logger.consoleEnabled) {
            TimeLogger.enabled = false;
        }
        practiceDelegate.startRecognize();
        MidiAuditionPlayer.InstanceHolder.instance.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and reported to the page as callbackPhysicalExit; the activity does not
        // finish here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            practiceDelegate.notifyResult("callbackPhysicalExit", null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        isPaused = true;
        // A pause within 1000 ms of the last return to the foreground skips page and bus
        // notifications; isPaused is still set.
        if (lastBackgroundTime != 0 && System.currentTimeMillis() - lastBackgroundTime < 1000) {//距上次回到前台不足1秒时跳过处理
            super.onPause();
            return;
        }

        // Page and bus are told only when both the delegate and the bound service exist.
        if (practiceDelegate != null && busService != null) {
            practiceDelegate.notifyResult("callbackAppBackground", "");
            try {
                busService.sendEvent(new EventObject(EventBean.EVENT_PIANO_ROOM_STATE, "pause"));
            } catch (RemoteException e) {
                Logger.log("RecognizeWebView", e.getMessage() != null ? e.getMessage() : "bus aidl error", "D");
            }
        }
        super.onPause();
        // Pausing a playing TTS clip sets its state to 3, which onResume checks before restarting
        // it; MediaPlayer calls in the wrong state throw IllegalStateException, which is caught.
        TTSPlayer ttsPlayer = TTSPlayer.Holder.instance;
        try {
            MediaPlayer mediaPlayer = ttsPlayer.mediaPlayer;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                ttsPlayer.mediaPlayer.pause();
                ttsPlayer.setState(3, "pause");
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (videoPlayer.mediaInterface != null) {
            videoPlayer.mediaInterface.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPaused) {
            // A resume within 1000 ms of the last one clears isPaused and skips all further
            // handling, including the TTS and video restart.
            if (lastBackgroundTime != 0 && System.currentTimeMillis() - lastBackgroundTime < 1000) {//距上次回到前台不足1秒时跳过处理
                isPaused = false;
                return;
            }
            lastBackgroundTime = System.currentTimeMillis();
        }
        // The page gets the current microphone permission, e.g. {"microphone":false} when it is
        // denied, on every resume that gets this far.
        boolean permission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        if (practiceDelegate != null) {
            practiceDelegate.notifyResult("callbackWebviewActive", "{\"success\":true,\"msg\":\"从后台返回前台\",\"permissions\":{\"microphone\":" + permission + "}}");
        }
        // callbackAppForeground and the bus resume event are sent only after a real pause, never
        // on the first resume.
        if (isPaused && practiceDelegate != null && busService != null) {
            practiceDelegate.notifyResult("callbackAppForeground", "");
            try {
                busService.sendEvent(new EventObject(EventBean.EVENT_PIANO_ROOM_STATE, "resume"));
            } catch (RemoteException e) {
                Logger.log("RecognizeWebView", e.getMessage() != null ? e.getMessage() : "bus aidl error", "D");
            }
        }
        isPaused = false;
        TTSPlayer ttsPlayer = TTSPlayer.Holder.instance;
        try {
            MediaPlayer mediaPlayer = ttsPlayer.mediaPlayer;
            // Only a clip paused by onPause (state 3) is restarted, and the next TTS callback is
            // rescheduled from the current position.
            if (mediaPlayer != null && ttsPlayer.state == 3) {
                mediaPlayer.start();
                ttsPlayer.postNextCallback(ttsPlayer.mediaPlayer.getCurrentPosition());
            } else {
                Log.e("TTSPlayer", "resume: error. if u already pause");
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // The state becomes 2 on every resume that gets this far, even when nothing was restarted.
        ttsPlayer.setState(2, "resume");
        if (videoPlayer.mediaInterface != null && !videoPlayer.mediaInterface.isPlaying()) {
            videoPlayer.mediaInterface.start();
        }
        AnalyticsUtils.trackEvent("$AppViewScreen", new String[]{"$title", classroomTitle});
    }

    @Override
    public void onStop() {
        // Practice stops before super.onStop, so it stops on every stop, not only when the
        // activity finishes.
        practiceDelegate.stopPractice();
        super.onStop();
    }

    public final void requestRecordPermission(CallJsResultArgs args) {
        MiscUtils.putTimedLog(true, "1", "请求录音权限");
        // requestEachCombined emits one combined result for the permission; CallbackDispatcher
        // receives it together with the page's args, and the request is dropped at ON_DESTROY.
        new RxPermissions(this)
                .requestEachCombined(Manifest.permission.RECORD_AUDIO)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new CallbackDispatcher(this, args));
    }

    /**
     * Opens piano detection (the tuner) with the config the page names. As on the settings page,
     * only a member (class status 1) gets it.
     */
    public final void skipToTuner(String url) {
        UserBean user = com.normerex.cat_practice.utils.AppUtils.getUser();
        if (user == null || user.getClassStatus() != 1) {
            return;
        }
        startActivity(new Intent(this, PianoDetectionActivity.class).putExtra("piano_config", url));
    }
}
