/*
 * Connects a web page's JavaScript calls to native recording, upload, MIDI audition, metronome,
 * voice and video playback, and sharing for the recognition screen. The page reaches the
 * JsCallback methods through the RecognizeJsInterface that attachWebView creates. Replies go back
 * through bridge.quickCallJs, and several events go out on the RxBus subject as CallState objects.
 * Recording state lives in the RecognizePresenter held in aiPractice and its SpecXRecordManager:
 * recordEnd keeps the finished file, getRecordUrl uploads it and maps the returned key to the
 * local path, and playVoice later plays that local copy by key. attachWebView must run before page
 * calls can be answered, and onDestroy releases the recorder, the preloader, the bridge and the
 * shared player singletons.
 */
package com.dorrirel.tfrecognize;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.g_2;
import androidx.camera.core.n_2;
import androidx.collection.ArrayMap;
import androidx.lifecycle.Lifecycle;

import app.upload.UploadProgressUtils;
import app.upload.ImageUploadPresenter;
import app.upload.UploadViewUtils;

import cn.jzvd.IJKPlayMedia;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrirel.bean.ArgsBean;
import com.dorrirel.bean.AuditionData;
import com.dorrirel.bean.CallJsResultArgs;
import com.dorrirel.bean.ClassIdResultArgs;
import com.dorrirel.bean.MIDIEventBean;
import com.dorrirel.bean.PreBeatEventBean;
import com.dorrirel.bean.ReceiveModeBean;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.normerex.cat_practice.base.App;
import com.normerex.cat_practice.bean.CentralCInfoBean;
import com.normerex.cat_practice.bean.ShareBean;
import com.normerex.cat_practice.bean.ShareMiniProgramBean;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.upload.UploadContract;
import com.normerex.cat_practice.utils.AppUtils;
import com.normerex.cat_practice.utils.ImageFileUtils;
import com.renratra.pnlclass.melspec.Tracker;
import com.renratra.pnlclass.tflitetools.tts.RetryWithDelayFunction;
import com.renratra.pnlclass.tflitetools.tts.TTSPlayer;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.WebView;

import app.util.AppManager;

import app.util2.SpManager;
import app.util2.AnalyticsUtils;
import app.util2.WeChatShare;

import audio.RecordCallbacks;
import audio.AudioRecorder;

import app.recognize2.RecognizeEngine;

import app.piano.calibration.SpecXRecordManager;

import app.recognize.BackgroundTask;
import app.recognize.TaskProgressCallback;
import recognize.DownloadErrorConsumer;
import app.recognize.MidiAuditionPlayer;
import app.recognize.RecognizeController;
import app.recognize.RecordCallback;
import app.recognize.CallState;
import app.recognize.LoadResultConsumer;
import app.recognize.RecognizePresenter;
import app.recognize.VideoShowAnimationListener;
import app.recognize.VideoHideAnimationListener;
import recognize.RecognizeHost;
import app.recognize.RecognizeUploadTask;

import app.jsbridge.RecognizeJsInterface;

import bus.RxBus;

import app.startup.AutoDisposeTask;
import app.startup.EnvConfig;

import app.webview.InitialDataBuilder;

import cn.jzvd.JZDataSource;

import logging.Logger;

import app.file.FileHelper;

import cache.CacheFiles;

import download.DownloadRequest;

import speech.FileSource;
import speech.TtsSubscriber;
import playback.PendingMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.subjects.Subject;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 识别模块代理类 - 负责业务逻辑与View联动
 * 实现IAIPractice接口，作为RecognizeWebViewActivity的业务代理
 */
public final class RecognizeDelegate implements IAIPractice, RecognizeContract.View, RecognizeJsInterface.JsCallback {
    /**
     * Set by casting the constructor's context, so construction throws ClassCastException unless
     * that context is a RecognizeWebViewActivity.
     */
    public final RecognizeWebViewActivity activity;
    /**
     * Null until attachWebView runs, and set back to null in onDestroy. Almost every reply to the
     * page goes through it, which is why most methods check it for null first.
     */
    public RecognizeJsInterface bridge;
    /**
     * Application context used for the shared singletons, Glide loads, cache lookups and sharing,
     * so that these are bound to the application context rather than the activity.
     */
    public final Context appContext;
    // 生命周期管理器，用于资源回收
    public final Lifecycle lifecycle;

    /**
     * Always created as a RecognizePresenter by the constructor. Many methods cast it back to
     * RecognizePresenter, so assigning any other RecognizeController type would make those casts
     * throw.
     */
    public RecognizeController aiPractice;
    /**
     * The file returned by finishRecording in the latest recordEnd. It is null before the first
     * stop and also when no recorder existed; getRecordUrl uploads whatever file this holds.
     */
    public File recordFile;
    /**
     * Set by setLoading(true). setLoading(false) sends the recovery callback only while this is
     * set, so the page hears of recovery once per abnormal spell.
     */
    public boolean recordAbnormal;
    public String extraInfo;
    /**
     * Bound to the main looper; runOnMainThread posts through it when called from another thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The constructor argument, or, when that is null, the object stored under "centralc_info"; it
     * can still be null. It feeds the pitch scale, the initial data sent to the page and classroom
     * launches.
     */
    public final CentralCInfoBean centralCInfo;
    /**
     * Stays "-1" until handleClassId receives a non-empty id; getUrl returns it.
     */
    public String classId = "-1";
    /**
     * Set to true when getRecordUrl begins; isRecognizing reports this flag.
     */
    public boolean uploading = false;
    /**
     * The constructor's inputMode argument, passed on to the bridge in attachWebView.
     */
    public final int audioSource;
    /**
     * The constructor's instrument argument, passed on to the bridge in attachWebView.
     */
    public final int channelCount;
    /**
     * The video and tuner methods cast this to RecognizeWebViewActivity, so those calls need the
     * host to be that activity.
     */
    public RecognizeHost host;
    /**
     * True between recordStart and recordEnd; isReady returns it.
     */
    public boolean recording = false;
    /**
     * Every file from recordEnd, in stop order, including null entries when no file was produced.
     * getFileList hands out this same list. onDestroy clears it and sets it to null, and recordEnd
     * recreates it if it is null.
     */
    public ArrayList<File> recordFiles = new ArrayList<>();
    /**
     * Object key reported for a recording that was uploaded earlier (RecognizeUploadTask type 0).
     */
    public String pendingUrl;
    /**
     * Maps upload keys to absolute local paths. Entries are added on upload success, looked up by
     * playVoice with the page's localKey, and all cleared in onDestroy.
     */
    public final Map<String, String> uploadedPaths = new ArrayMap<>();
    /**
     * Construction time in milliseconds; trackEnterClassRoom reports the time elapsed since then.
     */
    public long loadStartTime;
    // 课堂日志状态
    public int logState;

    // 上传计时
    public long uploadStartTime, uploadEndTime;

    /**
     * Reports one upload to analytics with two durations derived from the delegate's timing
     * fields. Example: start 1000, end 1300 and a callback at 2000 give getTokenTime "300" and
     * sdkUploadTime "700". If the finish callback never arrived (end 0), getTokenTime is "0" and
     * sdkUploadTime is the whole span, here "1000". The method is static and takes the delegate
     * explicitly so the anonymous upload views can call it.
     */
    public static void reportUploadTiming(RecognizeDelegate delegate, String key, int code, String msg, long endTime) {
        String getTokenTime = delegate.uploadEndTime == 0 ? "0" : String.valueOf(delegate.uploadEndTime - delegate.uploadStartTime);
        String sdkUploadTime = String.valueOf(delegate.uploadEndTime == 0 ? (endTime - delegate.uploadStartTime) : (endTime - delegate.uploadEndTime));
        AnalyticsUtils.trackEvent("uploadAudio",
                new String[]{"getTokenTime", getTokenTime},
                new String[]{"sdkUploadTime", sdkUploadTime},
                new String[]{"key", key},
                new String[]{"code", String.valueOf(code)},
                new String[]{"msg", msg});
    }

    /**
     * 构造函数
     * @param context    上下文
     * @param lifecycle  生命周期
     * @param info       中央C信息
     * @param host       HostView
     */
    public RecognizeDelegate(Context context, Lifecycle lifecycle, int inputMode, int instrument, float bpm, CentralCInfoBean info, boolean initWebX5, RecognizeHost host) {
        // The application context is kept for long-lived work, while the next line casts the same
        // context to the activity.
        this.appContext = context.getApplicationContext();
        this.activity = (RecognizeWebViewActivity) context;
        this.lifecycle = lifecycle;
        this.audioSource = inputMode;
        this.channelCount = instrument;
        this.host = host;
        // The presenter receives info exactly as the caller passed it, before the stored fallback
        // below is applied, so the presenter gets null whenever the caller passed null.
        this.aiPractice = new RecognizePresenter(appContext, this, inputMode, instrument, bpm, info);
        if (info == null) {
            info = (CentralCInfoBean) SpManager.getInstance().getObject("centralc_info");
        }
        this.centralCInfo = info;
        // With the switch at 1, the stored frequency offset becomes the pitch scale; otherwise the
        // scale is reset to 1.0. The setting goes to the SpecXRecordManager singleton, so it
        // affects every later recording, not just this delegate's.
        if (centralCInfo != null && centralCInfo.getCenterCSwitch() == 1){
            float offset = centralCInfo.getFreqOffsetScale();
            SpecXRecordManager.getInstance(appContext).setPitchScale2(offset);
        } else {
            SpecXRecordManager.getInstance(appContext).setPitchScale2(1.0F);
        }
        // Starts the shared audition player here, so playAudition and sendMidi normally find its
        // synth ready.
        MidiAuditionPlayer.InstanceHolder.instance.start2(context);
        loadStartTime = System.currentTimeMillis();
        logState = SpManager.getInstance().getInt("classroom_log_states", 0);
    }

    /**
     * 在主线程执行任务
     */
    public final void runOnMainThread(Runnable task) {
        // On the main thread the task runs inline, before this method returns. From any other
        // thread it is queued and runs later, in posting order.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(task);
        } else {
            task.run();
        }
    }

    //---------------------------- RecognizeJsInterface.JsCallback 实现 ----------------------------
    @Override
    public void recordStart(CallJsResultArgs callJsResultArgs) {
        // The flag is set before CallState 3 is published, so subscribers that check isReady
        // already see true. The page's args travel with the event so a subscriber can reply.
        recording = true;
        CallState callState = new CallState(3);
        callState.callJsResult = callJsResultArgs;
        ((Subject) RxBus.getInstance().subject).onNext(callState);
    }

    @Override
    public void recordEnd(CallJsResultArgs callJsResultArgs) {
        // Cleared first, so isReady reports false even if stopping the recorder below fails.
        recording = false;
        Logger.log("RecognizeDelegate", "stopRecord", "D");
        // The recorder is stopped even without a callJs; the page is then not notified.
        String callJs = callJsResultArgs != null ? callJsResultArgs.getCallJs() : null;
        if (bridge != null) {
            // Tells the bridge recording has stopped before the recorder is finished.
            bridge.setStopRecord(true);
        }
        SpecXRecordManager recordManager = ((RecognizePresenter) aiPractice).recorder;
        // finishRecording both stops the recorder and returns its file, which getRecordUrl uploads
        // next. Without a recorder the result is null, and that null is still added to
        // recordFiles.
        recordFile = recordManager != null ? recordManager.finishRecording() : null;
        if (recordFiles == null) {
            recordFiles = new ArrayList<>();
        }
        recordFiles.add(recordFile);
        if (bridge != null && !TextUtils.isEmpty(callJs)) {
            // The success reply is sent only when the page supplied a callback name.
            bridge.quickCallJs(callJs, "{\"success\":true,\"msg\":\"停止录音成功\"}");
        }
    }

    /**
     * Resumes through the presenter. RecordCallback with mode 0 carries the page's args so the
     * result can be reported back.
     */
    @Override
    public void resumeRecord(CallJsResultArgs callJsResultArgs) {
        ((RecognizePresenter) aiPractice).resumeRecord(new RecordCallback(this, callJsResultArgs, 0));
    }

    @Override
    public void pauseRecord(CallJsResultArgs callJsResultArgs) {
        // Pauses audio capture first and then the inference engine, without finishing the file, so
        // resumeRecord can continue the same recording. onPause repeats these steps without
        // replying to the page.
        SpecXRecordManager recordManager = ((RecognizePresenter) aiPractice).recorder;
        if (recordManager != null) {
            RecordCallbacks audioInput = recordManager.engine;
            if (audioInput != null) {
                ((AudioRecorder) audioInput).pause();
            }
            RecognizeEngine inferenceEngine = recordManager.specXTask;
            if (inferenceEngine != null) {
                inferenceEngine.pause();
            }
        }
        if (bridge != null && callJsResultArgs != null && !TextUtils.isEmpty(callJsResultArgs.getCallJs())) {
            bridge.quickCallJs(callJsResultArgs.getCallJs(), "{\"success\":true,\"msg\":\"暂停收音成功\"}");
        }
    }

    /**
     * Uploads recordFile and answers the page with an encrypted JSON result. The answer holds the
     * upload key, duration and tick ranges on success, or the error and code on failure.
     */
    @Override
    public void getRecordUrl(CallJsResultArgs callJsResultArgs, String str) {
        // Marks the upload as started and resets the timing fields that reportUploadTiming reads.
        uploading = true;
        Logger.log("uploadAudio ", recordFile == null ? "file is null" : recordFile.getName(), "D");
        uploadStartTime = System.currentTimeMillis();
        uploadEndTime = 0;
        // Default used when str is empty or lacks args.trackStatus. Example:
        // {"args":{"trackStatus":1}} yields 1, while malformed JSON leaves 2.
        int trackStatus = 2;
        if (!TextUtils.isEmpty(str)) {
            try {
                trackStatus = new JSONObject(str).getJSONObject("args").getInt("trackStatus");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (recordFile != null) {
            ImageUploadPresenter uploadPresenter = ImageUploadPresenter.getInstance();
            // Final copies are captured so that a later recordEnd replacing recordFile does not
            // change which file this upload's key is mapped to.
            int finalTrackStatus = trackStatus;
            File uploadFile = recordFile;
            // The upload presenter is a shared instance with a single view slot. A later upload
            // that installs its own view, such as the one in onFileReady, replaces this listener.
            uploadPresenter.view = new UploadContract.View() {
                @Override
                public void showUploadError(int code, String error) {
                    Logger.log("RecognizeDelegate", "onUploadFailed: code" + code + "error:" + error, "D");
                    reportUploadTiming(RecognizeDelegate.this, "", code, error, System.currentTimeMillis());
                    // The error text is inserted into the JSON unescaped.
                    sendEncryptedRecordUrl("{\"success\":false,\"msg\":\"" + error + "\", \"code\":" + code + " }", callJsResultArgs);
                }

                @Override
                public void showUploadPath(String key) {
                    Logger.log("RecognizeDelegate", "onUploadSuccess key:" + key, "D");
                    // The key is mapped to the file that was current when the upload started.
                    // playVoice later uses this map to play the local copy.
                    if (uploadFile != null) {
                        // This mapping is what lets playVoice find the file locally by key.
                        uploadedPaths.put(key, uploadFile.getAbsolutePath());
                    }
                    reportUploadTiming(RecognizeDelegate.this, key, 200, "", System.currentTimeMillis());

                    // The duration stays 0 if the metadata cannot be read. midiJson stays null in
                    // this branch, so the page receives a literal JSON null; in the else branch it
                    // receives an empty JSON string instead.
                    long recordDuration = 0;
                    String midiJson = null;
                    if (aiPractice != null && uploadFile != null) {
                        // 读取录音文件时长
                        FileInputStream stream = null;
                        MediaMetadataRetriever retriever = null;
                        try {
                            stream = new FileInputStream(uploadFile);
                            retriever = new MediaMetadataRetriever();
                            // Reads metadata through the open file descriptor, which is why the
                            // stream stays open until the finally block.
                            retriever.setDataSource(stream.getFD());
                            // A missing value or a non-numeric value throws here; the catch below
                            // then keeps the duration at 0.
                            recordDuration = Long.parseLong(retriever.extractMetadata(9));
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The retriever is released before the stream is closed, and each step
                            // runs even if the read above failed.
                            if (retriever != null) {
                                try {
                                    retriever.release();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stream != null) {
                                try {
                                    stream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        Logger.log("processMidiData", "midiJson:null", "D");
                    } else {
                        midiJson = "\"\"";
                    }

                    // Example: key "abc" and a 5000 duration give
                    // {"success":true,"qiniuKey":"abc","recordDuration":5000,"midiJson":null,"tickGroup":…}.
                    // The tick ranges are chosen by the trackStatus parsed above.
                    String param = "{\"success\":true,\"qiniuKey\":\"" + key + "\",\"recordDuration\":" + recordDuration
                            + ",\"midiJson\":" + midiJson
                            + ",\"tickGroup\":" + Tracker.getTickRanges(finalTrackStatus) + "}";
                    sendEncryptedRecordUrl(param, callJsResultArgs);
                }

                @Override
                public void onProgress(String key, double progress) {
                    UploadProgressUtils.notifyProgress(this, key, progress);
                }

                @Override
                public void onUploadFinished(boolean finished) {
                    if (finished) {
                        // Records when the finish callback arrived, so reportUploadTiming can
                        // split the total time into two phases.
                        uploadEndTime = System.currentTimeMillis();
                    }
                }

                @NonNull
                @Override
                public Lifecycle getLifecycle() {
                    return lifecycle;
                }
            };
            // The upload itself starts on the main thread.
            runOnMainThread(new RecognizeUploadTask(this, uploadPresenter, 1));
        } else {
            // With no recorded file the page still gets a reply, so it is never left waiting.
            sendEncryptedRecordUrl("{\"success\":false,\"msg\":\"upload file is null\" }", callJsResultArgs);
        }
    }

    /**
     * Encrypts the JSON with the bridge's parameter before sending it to the page's callback.
     * Without a bridge or args nothing is sent, and if encryption or sending throws, the page gets
     * no reply.
     */
    public void sendEncryptedRecordUrl(String param, CallJsResultArgs callJsResultArgs) {
        if (bridge != null && callJsResultArgs != null) {
            try {
                Logger.log("RecognizeDelegate", "getRecordUrl message:" + param, "D");
                String message = FileHelper.encrypt(param, bridge.getParam());
                bridge.quickCallJs(callJsResultArgs.getCallJs(), message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Publishes CallState 2 for RxBus subscribers to handle.
     */
    @Override
    public void goSetting() {
        ((Subject) RxBus.getInstance().subject).onNext(new CallState(2));
    }

    /**
     * Forwards the page's string to the bridge as its model path; nothing happens before
     * attachWebView.
     */
    @Override
    public void postQuery(String str) {
        if (bridge != null) {
            bridge.setModelPath(str);
        }
    }

    /**
     * Builds an Observable from TaskProgressCallback with the stored model level, default 1, and
     * wraps it in an RxPreLoader on the presenter. This must run before sendJsResult, which
     * subscribes to that preloader.
     */
    @Override
    public void prepare() {
        RecognizePresenter presenter = (RecognizePresenter) aiPractice;
        int modelLevel = SpManager.getInstance().getInt("gz_model_level", 1);
        Observable observable = Observable.create(new TaskProgressCallback(presenter, modelLevel));
        presenter.preLoader = new RxPreLoader<>(observable);
    }

    @Override
    public void evaluateScore(CallJsResultArgs callJsResultArgs) {
    }

    /**
     * Single exit point for plain replies; once the bridge is gone, replies are silently dropped.
     */
    @Override
    public void notifyResult(String callJs, String result) {
        if (bridge != null) {
            bridge.quickCallJs(callJs, result);
        }
    }

    /**
     * Signs the user out and sends them to login: stored user data is cleared, the HTTP client is
     * recreated, the profile is re-tracked and login opens from the top activity with the page's
     * entrance value.
     */
    @Override
    public void reLogin(String jsonParams) {
        App.getInstance();
        String entrance = parseJsonField(jsonParams, "xiaoma_entrence");
        SpManager.getInstance().clearUserData();
        RetrofitClient.reCreate();
        AnalyticsUtils.trackUserProfile();
        app.util2.AppUtils.checkLoginWithPage(AppManager.getInstance().getTopActivity(), entrance);
        // 关闭第一个识别页面
        for (Activity stackActivity : AppManager.activityStack) {
            // Only RecognizeWebViewActivity instances count. The loop stops at the first one
            // found, even if it is already finishing, so any later instances stay open.
            if (!stackActivity.getClass().equals(RecognizeWebViewActivity.class)) {
                continue;
            }
            if (!stackActivity.isFinishing()) {
                stackActivity.finish();
            }
            break;
        }
    }

    /**
     * Replies with the stored receive mode as JSON. When nothing is stored, Gson serializes null
     * as "null".
     */
    @Override
    public void getReceiveMode(CallJsResultArgs callJsResultArgs) {
        ReceiveModeBean bean = (ReceiveModeBean) SpManager.getInstance().getObject("last_use_receive_mode");
        String callJs;
        if (callJsResultArgs == null) {
            callJs = null;
        } else {
            callJs = callJsResultArgs.getCallJs();
        }
        if (callJs != null) {
            String str = new Gson().toJson(bean);
            if (bridge != null) {
                bridge.quickCallJs(callJs, str);
            }
        }
    }

    @Override
    public void postReceiveMode(CallJsResultArgs jsonParams) {
    }

    @Override
    public void postBack(String jsonParams) {
        // Missing fields become "" through parseJsonField. CallState 1 carries the classroom name
        // and type to RxBus subscribers.
        String classroomName = parseJsonField(jsonParams, "classroom_name");
        String classroomName2 = parseJsonField(jsonParams, "classroom_type");
        parseJsonField(jsonParams, "music_score_id");
        ((Subject) RxBus.getInstance().subject).onNext(new CallState(1, classroomName, classroomName2));
    }

    @Override
    public void startRecognize() {
    }

    @Override
    public void stopPractice() {
    }

    @Override
    public void trackWithProperties(JSONObject params) {
        if (params.has("eventName") && params.has("properties")) {
            try {
                params.getString("eventName");
                params.getJSONObject("properties");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the page's int array of guide types under a key that ends in the user's phone, so
     * each account keeps its own entry. Malformed JSON is ignored silently.
     */
    @Override
    public void guideSave(String guideTypeJson) {
        if (!TextUtils.isEmpty(guideTypeJson)) {
            try {
                int[] arr = new Gson().fromJson(guideTypeJson, new TypeToken<int[]>() {}.getType());
                ArgsBean bean = new ArgsBean();
                bean.setArr(arr);
                String phome = AppUtils.getPhone();
                SpManager.getInstance().putObject("js_to_native_guides" + phome, bean);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Configures the shared audition player for looping playback of this audition, with this
     * delegate as its callback. audition must be non-null because its default mode is read.
     */
    @Override
    public void playAudition(AuditionData audition, int targetTick, int lastSingTick) {
        MidiAuditionPlayer p = MidiAuditionPlayer.InstanceHolder.instance;
        p.callback = this;
        p.targetTick = targetTick;
        p.lastSingTick = lastSingTick;
        p.aud = audition;
        p.playMode = audition.getDefaultMode();
        p.looping = true;
        // metronome is not playing
        if (!p.metronomeOn) {
            p.scheduleBeats(false);
            p.beatScheduled = true;
        } else {
            p.beatScheduled = false;
        }
    }

    /**
     * A missing or non-integer "mode" makes parseInt throw NumberFormatException, which is not
     * caught here.
     */
    @Override
    public void updatePlayMidiMode(String jsonParams) {
        int playMode = Integer.parseInt(parseJsonField(jsonParams, "mode"));
        MidiAuditionPlayer.InstanceHolder.instance.playMode = playMode;
    }

    @Override
    public void updatePlayMidiTempo(String jsonParams) {
        Float.parseFloat(parseJsonField(jsonParams, "currentTempo"));
        Float.parseFloat(parseJsonField(jsonParams, "originTempo"));
    }

    @Override
    public void stopMidi() {
        MidiAuditionPlayer.InstanceHolder.instance.stopPlayback();
    }

    /**
     * Pauses by cancelling scheduled beats; resumeMidi clears the flag and schedules them again.
     */
    @Override
    public void pauseMidi() {
        MidiAuditionPlayer.InstanceHolder.instance.cancel();
    }

    @Override
    public void resumeMidi() {
        MidiAuditionPlayer p = MidiAuditionPlayer.InstanceHolder.instance;
        // The cancelled flag must be cleared before scheduling, or the rescheduled beats would
        // still be treated as cancelled.
        p.cancelled = false;
        p.scheduleBeats(true);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void showSkipNote(String str) {
    }

    /**
     * callJsResultArgs must be non-null, because getCallJs is called without a check.
     */
    @Override
    public void getNativeInitialData(CallJsResultArgs callJsResultArgs) {
        String message = InitialDataBuilder.buildInitialData(centralCInfo);
        Logger.log("RecognizeDelegate", "getNativeInitialData:" + message, "D");
        notifyResult(callJsResultArgs.getCallJs(), message);
    }

    /**
     * Without a callback name there is nothing to reply to. A stored switch of false yields
     * {"collectVoiceStatus":0}.
     */
    @Override
    public void getCollectVoiceStatus(CallJsResultArgs callJsResultArgs) {
        if (callJsResultArgs == null || TextUtils.isEmpty(callJsResultArgs.getCallJs())) {
            return;
        }
        String callJs = callJsResultArgs.getCallJs();
        boolean collectSwitch = SpManager.getInstance().getBoolean("recognize_type_switch", Boolean.FALSE).booleanValue();
        notifyResult(callJs, "{\"collectVoiceStatus\":" + (collectSwitch ? 1 : 0) + "}");
    }

    /**
     * Starts the synth lazily with the application context if it is not running yet. The pre-beat
     * is always stored, but it is scheduled only while the metronome is off.
     */
    @Override
    public void playPreBeat(PreBeatEventBean params) {
        MidiAuditionPlayer p = MidiAuditionPlayer.InstanceHolder.instance;
        if (p.synth == null) {
            p.start2(App.getInstance().getApplicationContext());
        }
        p.callback = this;
        p.preBeat = params;
        // 节拍器未运行时播放 preBeat
        if (!p.metronomeOn) {
            p.schedulePreBeat(params);
        }
    }

    @Override
    public void stopPreBeat() {
        MidiAuditionPlayer.InstanceHolder.instance.clearPreBeat();
    }

    /**
     * Plays a single MIDI event from the page on the shared synth, and drops it while no synth
     * exists.
     */
    @Override
    public void sendMidi(MIDIEventBean event) {
        if (event == null) {
            return;
        }
        MidiAuditionPlayer m = MidiAuditionPlayer.InstanceHolder.instance;
        if (m.synth != null) {
            // Masking with 0xf0 keeps the MIDI status type and drops the channel nibble. For
            // example, status 0x93 (147) becomes 0x90 (144). Channel 10 (nibble 9) keeps the full status.
            int value = (event.getStatus() & 0x0f) == 9 ? event.getStatus() : event.getStatus() & 0xf0;
            // Status types other than note on and note off are ignored. A channel-10 note off,
            // 0x89, arrives unmasked as 137.
            switch (value) {
                case 128://音符结束
                    // Note off is sent as a note on with velocity 0.
                    m.synth.noteOn(m.channel, event.getPitch(), 0);
                    break;
                case 144://音符开始
                    m.synth.noteOn(m.channel, event.getPitch(), event.getGain());
                    break;
                case 137://鼓音符结束
                    // Drum events always go to channel 9, whatever the player's current channel
                    // is.
                    m.synth.noteOn(9, event.getPitch(), 0);
                    break;
                case 153://鼓音符开始
                    m.synth.noteOn(9, event.getPitch(), event.getGain());
                    break;
            }
        }
    }

    /**
     * Returns without launching when the classroom map is null or empty. Otherwise a classroom
     * activity opens with the current centralCInfo.
     */
    @Override
    public void skipToClassroom(LinkedTreeMap classRoomInfo, int source) {
        if (classRoomInfo == null || classRoomInfo.size() <= 0) {
            return;
        }
        if (classRoomInfo == null || classRoomInfo.size() <= 0) {
            return;
        }
        RecognizeWebViewActivity.launchClassroom(activity, source, classRoomInfo, centralCInfo, true);
    }

    /**
     * host must be a RecognizeWebViewActivity, or the cast throws.
     */
    @Override
    public void skipToTuner(String url) {
        ((RecognizeWebViewActivity) host).skipToTuner(url);
    }

    /**
     * Turns the metronome on with the page's gain and tempo. Example: {"gain":80,"tempo":120}
     * gives velocity and fixGain 80 and a bpm of 120. The beat count restarts at 0, and message 3
     * starts the player's beat loop. A missing or fractional value makes parseInt throw; 80.5, for
     * instance, becomes the string "80.5".
     */
    @Override
    public void metronomeStart(String metronomeInfo) {
        String vol = parseJsonField(metronomeInfo, "gain");
        String beatCount = parseJsonField(metronomeInfo, "tempo");
        int intValue = Integer.parseInt(vol);
        int bpm = Integer.parseInt(beatCount);
        MidiAuditionPlayer p = MidiAuditionPlayer.InstanceHolder.instance;
        p.metronomeOn = true;
        p.beatCount = 0;
        p.velocity = intValue;
        p.fixGain = intValue;
        p.metronomeBpm = bpm;
        p.tempo = bpm;
        p.handler.sendEmptyMessage(3);

    }

    /**
     * Removing messages 3 and 4 drops every pending metronome message, so no further ticks fire.
     * beatCount is left as is until the next metronomeStart.
     */
    @Override
    public void metronomeStop() {
        MidiAuditionPlayer p = MidiAuditionPlayer.InstanceHolder.instance;
        p.metronomeOn = false;
        p.handler.removeMessages(3);
        p.handler.removeMessages(4);
    }

    /**
     * Applies a new tempo and gain. fixGain changes only while the metronome runs. When beats are
     * active (not cancelled), they are cancelled and immediately rescheduled so the new tempo
     * takes effect.
     */
    @Override
    public void metronomeUpdate(String metronomeInfo) {
        String vol = parseJsonField(metronomeInfo, "gain");
        String beatCount = parseJsonField(metronomeInfo, "tempo");
        int intValue = Integer.parseInt(vol);
        int bpm = Integer.parseInt(beatCount);
        MidiAuditionPlayer p = MidiAuditionPlayer.InstanceHolder.instance;
        p.metronomeBpm = bpm;
        p.tempo = bpm;
        p.velocity = intValue;
        if (p.metronomeOn) {
            p.fixGain = intValue;
        }
        if (!p.cancelled) {
            p.cancel();
            p.cancelled = false;
            p.scheduleBeats(true);
        }
    }

    /**
     * Neither the bridge nor the args are null-checked, so this must only be called after
     * attachWebView and with args.
     */
    @Override
    public void getX5IsLoaded2(CallJsResultArgs callJsResultArgs) {
        bridge.quickCallJs(callJsResultArgs.getCallJs(), "{\"success\":" + bridge.getX5IsLoaded() + "}");
    }

    /**
     * Subscribes to the preloader that prepare created, with two LoadResultConsumer instances that
     * share one RecordCallback. Without a prior prepare, preLoader is null and this throws.
     */
    @Override
    public void sendJsResult(CallJsResultArgs callJsResultArgs) {
        if (aiPractice == null || callJsResultArgs == null || TextUtils.isEmpty(callJsResultArgs.getCallJs())) {
            return;
        }
        RecordCallback callback = new RecordCallback(this, callJsResultArgs, 1);
        RecognizePresenter presenter = (RecognizePresenter) aiPractice;
        presenter.preLoader.subscribeToSource(new LoadResultConsumer(presenter, callback, 0), new LoadResultConsumer(presenter, callback, 1));
    }

    @Override
    public void goBleSetting() {
    }

    @Override
    public void getBluetoothPermission(CallJsResultArgs callJsResultArgs) {
    }

    @Override
    @SuppressLint("AutoDispose")
    public void receiveBluetoothStart() {
    }

    @Override
    public void receiveBluetoothEnd() {
    }

    /**
     * With an image URL, Glide loads a bitmap and shares it as a webpage card; a load failure
     * shares a bundled fallback image instead. With only base64 data, the decoded image is shared.
     * With neither, nothing is shared. A non-zero shareFrom publishes CallState 6 just before
     * sharing.
     */
    @Override
    public void shareDirectCard(ShareBean shareBean) {
        WeChatShare weChatShare = new WeChatShare(appContext);
        if (!TextUtils.isEmpty(shareBean.getImageUrl())) {
            Glide.with(appContext)
                    .asBitmap()
                    .load(shareBean.getImageUrl())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (shareBean.getShareFrom() != 0) {
                                ((Subject) RxBus.getInstance().subject).onNext(new CallState(6, shareBean.getShareFrom()));
                            }
                            // getType must be non-null; its comparison chooses the first boolean
                            // argument of the share call.
                            weChatShare.shareWebpage(shareBean.getType().equals("wechat"), shareBean.getTitle(), shareBean.getDescription(), resource, shareBean.getJumpUrl());
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (shareBean.getShareFrom() != 0) {
                                ((Subject) RxBus.getInstance().subject).onNext(new CallState(6, shareBean.getShareFrom()));
                            }
                            weChatShare.shareImage(shareBean.getType().equals("wechat"), BitmapFactory.decodeResource(appContext.getResources(), 2131623936));
                        }
                    });
        } else if (!TextUtils.isEmpty(shareBean.getImageBase64())) {
            if (shareBean.getShareFrom() != 0) {
                ((Subject) RxBus.getInstance().subject).onNext(new CallState(6, shareBean.getShareFrom()));
            }
            weChatShare.shareImage(shareBean.getType().equals("wechat"), ImageFileUtils.decodeBase64Image(shareBean.getImageBase64()));
        }
    }

    /**
     * Shares the base64 image directly; a null share type throws on equals.
     */
    @Override
    public void shareDirectImage(ShareBean shareBean) {
        if (shareBean.getShareFrom() != 0) {
            ((Subject) RxBus.getInstance().subject).onNext(new CallState(6, shareBean.getShareFrom()));
        }
        WeChatShare weChatShare = new WeChatShare(appContext);
        weChatShare.shareImage(shareBean.getType().equals("wechat"), ImageFileUtils.decodeBase64Image(shareBean.getImageBase64()));
    }

    /**
     * Malformed JSON, a null bean or any Error thrown while sharing is swallowed, so the page gets
     * no feedback.
     */
    @Override
    public void shareDirectMiniProgram(String shareInfo) {
        try {
            ShareMiniProgramBean miniProgramBean = new Gson().fromJson(shareInfo, ShareMiniProgramBean.class);
            if (miniProgramBean.getShareFrom() != 0) {
                ((Subject) RxBus.getInstance().subject).onNext(new CallState(6, miniProgramBean.getShareFrom()));
            }
            WeChatShare weChatShare = new WeChatShare(appContext);
            weChatShare.shareMiniProgram(miniProgramBean);
        } catch (Error | Exception e) {
        }
    }

    @Override
    public void callbackVideoEnded(String url) {
    }

    @Override
    public void postPianoLights(CallJsResultArgs callJsResultArgs) {
    }

    /**
     * Pauses the player, slides it out, releases all video players and stops the progress checker
     * that playVideo may have posted.
     */
    @Override
    public void stopVideo(String url) {
        // 停止视频
        RecognizeWebViewActivity a = (RecognizeWebViewActivity) host;
        a.videoPlayer.mediaInterface.pause();
        a.videoPlayer.startAnimation(a.hideAnimation);
        Jzvd.releaseAllVideos();
        Handler handler = a.mainHandler;
        if (handler != null) {
            handler.removeCallbacks(a.progressChecker);
        }
    }

    /**
     * Runs on the main thread because it touches views. An endTime of 0 skips everything, -1 plays
     * to the end without a progress checker, and any other value starts the checker 100 ms after
     * playback begins.
     */
    @Override
    public void playVideo(CallJsResultArgs callJsResultArgs) {
        // 播放视频
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                RecognizeHost h = host;
                String url = callJsResultArgs.getUrl();
                int startTime = callJsResultArgs.getStartTime();
                int endTime = callJsResultArgs.getEndTime();
                RecognizeWebViewActivity a = (RecognizeWebViewActivity) h;
                a.endPosition = endTime;
                if (endTime != 0) {
                    //开始播放动画
                    if (a.showAnimation == null) {
                        a.showAnimation = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
                        );
                        a.showAnimation.setDuration(500);
                        a.showAnimation.setAnimationListener(new VideoShowAnimationListener(a));
                    }
                    if (a.hideAnimation == null) {
                        a.hideAnimation = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
                        );
                        a.hideAnimation.setDuration(500);
                        a.hideAnimation.setAnimationListener(new VideoHideAnimationListener(a));
                    }
                    RecognizeWebViewActivity.sharedTitle = url;
                    a.videoPlayer.startAnimation(a.showAnimation);
                    // The data source and the seek position must be set before startVideo, which
                    // uses them.
                    JZDataSource videoMedia = new JZDataSource(url);
                    a.videoPlayer.setUp(videoMedia, 0, IJKPlayMedia.class);
                    a.videoPlayer.seekToInAdvance = startTime;
                    a.videoPlayer.startVideo();
                    //endPosition = -1表示播放到视频结束
                    if (endTime != -1) {
                        a.mainHandler.postDelayed(a.progressChecker, 100);
                    }
                }
            }
        });
    }

    /**
     * Replies with the current position as a decimal string, sent through the activity's
     * practiceDelegate rather than this instance.
     */
    @Override
    public void getVideoCurrentTime(CallJsResultArgs callJsResultArgs) {
        // 获取视频当前时间
        RecognizeHost h = host;
        String callJs = callJsResultArgs.getCallJs();
        RecognizeWebViewActivity a = (RecognizeWebViewActivity) h;
        a.practiceDelegate.notifyResult(callJs, "" + a.videoPlayer.getCurrentPositionWhenPlaying());
    }

    /**
     * Plays a recording for the page, preferring the local file mapped to localKey by an earlier
     * upload and otherwise the URL. Tasks are copied into an array, sorted with l_2.c and turned
     * into PendingMessage objects, each holding its index and tick. taskList stays null when the
     * page sends no tasks.
     */
    @Override
    public void playVoice(CallJsResultArgs params) {
        String url = params.getUrl();
        String localKey = params.getLocalKey();
        int seekToInAdvance = params.getFrameTime();
        List<CallJsResultArgs.TaskBean> task = params.getTask();
        PendingMessage[] taskList = null;
        if (task != null) {
            int size = task.size();
            taskList = new PendingMessage[size];
            CallJsResultArgs.TaskBean[] sorted = new CallJsResultArgs.TaskBean[size];
            for (int i = 0; i < size; i++) {
                sorted[i] = task.get(i);
            }
            Arrays.sort(sorted, androidx.camera.core.impl.l_2.c);
            for (int i = 0; i < sorted.length; i++) {
                CallJsResultArgs.TaskBean taskBean = sorted[i];
                int index = taskBean.getIndex();
                long tick = (long) taskBean.getTick();
                taskList[i] = new PendingMessage(index, tick);
            }
        }
        PendingMessage[] tasks = taskList;
        String filePath = uploadedPaths.get(localKey);
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            // The local copy is used only if it exists, is readable and is non-empty; otherwise
            // playback falls through to the network path.
            if (file.exists() && file.canRead() && file.length() > 0) {
                // local file
                MidiAuditionPlayer.InstanceHolder.instance.updateGain(0.3333333333333333);
                TTSPlayer tts = TTSPlayer.Holder.instance;
                Lifecycle owner = lifecycle;
                TTSPlayer.TtsListener listener = new TTSPlayer.TtsListener() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // On error the gain is restored first, and then the network path lowers it
                        // again, so the duck stays balanced.
                        MidiAuditionPlayer.InstanceHolder.instance.updateGain(1.0);
                        // fallback to network download
                        playNetworkTts(params, url, seekToInAdvance, tasks);
                    }

                    @Override
                    public void onProgress(int taskId, long tick, long currentPosition) {
                        Logger.log("RecognizeDelegate", String.format("onDurationCallback index:%d tick:%s,currentPosition:%s", taskId, tick, currentPosition), "D");
                        if (bridge != null && currentPosition >= tick) {
                            // As on the network path, a callback is forwarded only once
                            // currentPosition reaches the tick.
                            bridge.quickCallJs("callbackNextPlaybackTask", String.valueOf(taskId));
                        }
                    }

                    @Override
                    public void onComplete() {
                        MidiAuditionPlayer.InstanceHolder.instance.updateGain(1.0);
                        if (bridge != null) {
                            String completeMsg = "{\"success\":true,\"msg\":\"" + "播放" + file.getAbsolutePath() + "结束" + "\"}";
                            bridge.quickCallJs(params.getCallJs(), completeMsg);
                        }
                    }
                };
                if (owner != null) {
                    // The player observes the screen lifecycle only when one is available.
                    tts.lifecycle = owner;
                    owner.addObserver(tts);
                }
                tts.play(new FileSource(tts, file, 2), new TaskProgressCallback(tts, seekToInAdvance), listener, tasks);
                return;
            }
        }
        // local file not available, play from url
        playNetworkTts(params, url, seekToInAdvance, tasks);
    }

    /**
     * Plays url through the shared TTSPlayer, trying the memory cache first, then the storage
     * cache, then a download. A URL that is not http or https fails at once with state and error
     * code 5, and the page gets a failure reply.
     */
    public final void playNetworkTts(CallJsResultArgs params, String url, int seekToInAdvance, PendingMessage[] taskList) {
        MidiAuditionPlayer.InstanceHolder.instance.updateGain(0.3333333333333333);
        TTSPlayer tts = TTSPlayer.Holder.instance;
        Context context = this.appContext;
        Lifecycle owner = lifecycle;
        TTSPlayer.TtsListener listener = new TTSPlayer.TtsListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                MidiAuditionPlayer.InstanceHolder.instance.updateGain(1.0);
                if (bridge != null) {
                    String errorMsg2 = "{\"success\":false,\"msg\":\"" + errorMsg + "\"}";
                    bridge.quickCallJs(params.getCallJs(), errorMsg2);
                }
            }

            @Override
            public void onProgress(int taskId, long tick, long currentPosition) {
                Logger.log("RecognizeDelegate", String.format("onDurationCallback index:%d tick:%s,currentPosition:%s", taskId, tick, currentPosition), "D");
                if (bridge != null && currentPosition >= tick) {
                    bridge.quickCallJs("callbackNextPlaybackTask", String.valueOf(taskId));
                }
            }

            @Override
            public void onComplete() {
                MidiAuditionPlayer.InstanceHolder.instance.updateGain(1.0);
                if (bridge != null) {
                    String msg = "{\"success\":true,\"msg\":\"播放" + url + "结束\"}";
                    bridge.quickCallJs(params.getCallJs(), msg);
                }
            }
        };
        if (!URLUtil.isNetworkUrl(url)) {
            tts.setState(5, url + " is not network url");
            listener.onError(5, url + " is not network url");
        } else {
            if (owner != null) {
                tts.lifecycle = owner;
                owner.addObserver(tts);
            }
            // 内存缓存
            String cachedPath = tts.cache.get(url);
            // A memory cache entry counts only while its file still exists and is readable;
            // otherwise the lookup continues to storage.
            if (!TextUtils.isEmpty(cachedPath)) {
                File cached = new File(cachedPath);
                if (cached.exists() && cached.canRead()) {
                    Log.d("TTSPlayer", url + "already in memory cache use cache " + cachedPath);
                    tts.play(new FileSource(tts, cached, 0), new TaskProgressCallback(tts, seekToInAdvance), listener, taskList);
                    return;
                }
            }
            // 存储缓存
            File file = CacheFiles.getCacheFile(context, url, 3);
            if (file.exists() && file.canRead()) {
                Log.d("TTSPlayer", url + " already in storage cache use cache " + file.getAbsolutePath());
                // A storage hit is added to the memory cache, so the next call for the same URL
                // stops at the first check.
                tts.cache.put(url, file.getAbsolutePath());
                tts.play(new FileSource(tts, file, 1), new TaskProgressCallback(tts, seekToInAdvance), listener, taskList);
            } else {
                Log.d("TTSPlayer", String.format("start download use RxJava:%b ", Boolean.TRUE));
                DownloadRequest request = new DownloadRequest("https://baidu.com", url, CacheFiles.getCacheDir(context, 3), null, 2, 1, null);
                // The download targets the same cache file checked above, so a completed download
                // is found by the storage check next time.
                request.targetFile = file;
                // The download runs on the IO scheduler and delivers on the main thread. Failures
                // are resubscribed through RetryWithDelayFunction(1, 1000) before errorConsumer
                // sees them.
                Observable observable = request.asObservable(true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .retryWhen(new RetryWithDelayFunction(1, 1000));
                TtsSubscriber subscriber = new TtsSubscriber(tts, url, seekToInAdvance, listener, taskList);
                DownloadErrorConsumer errorConsumer = new DownloadErrorConsumer(tts, url, listener);
                // With a lifecycle, the subscription is made on the main thread through
                // AutoDisposeTask and tied to that lifecycle. Without one, the subscription is
                // plain and is not disposed automatically.
                if (owner != null) {
                    AutoDisposeTask disposeTask = new AutoDisposeTask(observable, owner, subscriber, errorConsumer, 2);
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        tts.mainHandler.post(disposeTask);
                    } else {
                        disposeTask.run();
                    }
                } else {
                    observable.subscribe(subscriber, errorConsumer);
                }
            }
        }
    }

    /**
     * Returns the class id, not a URL; it is "-1" until handleClassId sets a value.
     */
    @Override
    public String getUrl() {
        return classId;
    }

    @Override
    public boolean isReady() {
        return recording;
    }

    /**
     * A null info or an empty id keeps the previous class id.
     */
    @Override
    public void handleClassId(ClassIdResultArgs info) {
        if (info != null && !TextUtils.isEmpty(info.getClassId())) {
            classId = info.getClassId();
        }
    }

    /**
     * Returns the live list rather than a copy, or null after onDestroy.
     */
    @Override
    public ArrayList<File> getFileList() {
        return recordFiles;
    }

    @Override
    public void setStatus(int status) {
    }

    @Override
    public void onProgressUpdate(long currentPosition, long totalPosition) {
    }

    @Override
    public void onDurationReady(long totalDuration) {
    }

    @Override
    public void onTimeUpdate(long currentWindowPosition, long totalDuration) {
    }

    @Override
    public void saveImage(ShareBean shareBean) {
        // The save runs on the main thread through e_2.
        runOnMainThread(new androidx.camera.core.impl.e_2(this, shareBean));
    }

    @Override
    public void onResultLabels(List<String> list) {
        // Labels are forwarded only while a bridge exists, and the forwarding itself runs on the
        // main thread.
        if (bridge != null) {
            runOnMainThread(new androidx.camera.core.impl.e_2(this, list));
        }
    }

    /**
     * Adds fields to the caller's object in place. Example: constructed at 10000 and called at
     * 12500 gives loadTimeMs 2500. A put failure is only printed.
     */
    @Override
    public void trackEnterClassRoom(JSONObject object) {
        try {
            object.put("loadTimeMs", System.currentTimeMillis() - loadStartTime);
            object.put("isRelease", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object getPracticeData() {
        // Returns the bridge, which is null before attachWebView and after onDestroy.
        return bridge;
    }

    // RecognizeContract.View 接口实现
    @Override
    public boolean isRecognizing() {
        // Reports the uploading flag that getRecordUrl sets.
        return uploading;
    }

    /**
     * Tracks capture health and tells the page about changes. true always sends
     * callbackRecordException. false sends callbackRecordRecover only if the previous state was
     * abnormal, then clears the flag. Nothing happens before attachWebView.
     */
    @Override
    public void setLoading(boolean abnormal) {
        RecognizeJsInterface jsBridge = bridge;
        if (jsBridge != null) {
            if (!abnormal) {
                if (recordAbnormal) {
                    jsBridge.quickCallJs("callbackRecordRecover", "{\"success\":true,\"msg\":\"收音继续\"}");
                }
                recordAbnormal = false;
            } else {
                recordAbnormal = true;
                Logger.log("RecognizeDelegate", "onRecordBuffer 收音异常", "E");
                bridge.quickCallJs("callbackRecordException", "{\"success\":true,\"msg\":\"收音异常\"}");
            }
        }
    }

    @Override
    public void onFileReady(File file) {
        // Uploads each ready audio file through the shared upload presenter. Its view here only
        // logs and updates progress, so the page gets no reply. A null file is ignored.
        if (file != null) {
            Logger.log("RecognizeDelegate", "audioFile name = " + file.getName() + "/" + file.getAbsolutePath(), "D");
            ImageUploadPresenter uploadPresenter = ImageUploadPresenter.getInstance();
            uploadPresenter.view = new UploadContract.View() {
                @Override
                public void showUploadPath(String key) {
                    Logger.log("RecognizeDelegate", "onUploadSuccess key:" + key, "D");
                }

                @NonNull
                @Override
                public Lifecycle getLifecycle() {
                    return lifecycle;
                }

                @Override
                public void showUploadError(int code, String error) {
                    Logger.log("RecognizeDelegate", "onUploadFailed: code" + code + "error:" + error, "D");
                }

                @Override
                public void onUploadFinished(boolean finished) {
                    UploadViewUtils.setViewLoading(this, finished);
                }

                @Override
                public void onProgress(String key, double progress) {
                    UploadProgressUtils.notifyProgress(this, key, progress);
                }
            };
            // The timestamp is 12 digits for year, month, day, hour and minute, in the default
            // time zone.
            String time = new SimpleDateFormat("yyyyMMddHHmm").format(new Date());
            // isImage is set on the shared presenter before the task starts, so this upload is
            // handled as a non-image file.
            uploadPresenter.isImage = false;
            runOnMainThread(new BackgroundTask(this, uploadPresenter, file, time));
        }
    }

    @Override
    public void showMessage(String message) {
        // An empty message falls back to the default abnormal-capture text; a non-empty one is
        // inserted into the JSON unescaped.
        if (bridge != null) {
            Logger.log("RecognizeDelegate", "onRecordError 收音异常" + message, "E");
            bridge.quickCallJs("callbackRecordException", "{\"success\":true,\"msg\":\"" + (TextUtils.isEmpty(message) ? "收音异常" : message) + "\"}");
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Only the string "true", in any case, counts as production. There the throwable goes to
        // the crash reporter; otherwise it is printed.
        if (Boolean.parseBoolean(EnvConfig.isProduction)) {
            CrashReport.postCatchedException(throwable);
        } else {
            throwable.printStackTrace();
        }
    }

    @Override
    public boolean isMetronomeEnabled() {
        return MidiAuditionPlayer.InstanceHolder.instance.metronomeOn;
    }

    @Override
    public int getInputMode() {
        // Returns 0 for a RecognizePresenter and 1 for anything else, including a null aiPractice.
        return aiPractice instanceof RecognizePresenter ? 0 : 1;
    }

    @Override
    public RecognizeController getRecognizer() {
        return aiPractice;
    }

    @Override
    public void onInferenceResult(long time, float[][] notes, long[] ticks) {
        if (bridge != null) {
            // Inference results reach the page only while a bridge exists, and they are delivered
            // on the main thread through g_2.
            runOnMainThread(new g_2(this, time, notes, ticks));
        }
    }

    /**
     * Creates the bridge for this WebView with the stored input mode and instrument. It then
     * registers this delegate as an observer of the lifecycle, so the lifecycle callbacks below
     * can run.
     */
    @Override
    public void attachWebView(WebView webView) {
        this.bridge = new RecognizeJsInterface(webView, audioSource, channelCount, this, lifecycle);
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    // ---------------------------- 内部方法 ----------------------------
    /**
     * 解析JSON字段
     */
    public final String parseJsonField(String jsonParams, String fieldName) {
        // Returns the field as a string, or "" for empty input, malformed JSON or a missing field.
        // Non-string values go through String.valueOf, so 120 becomes "120" and a JSON null
        // becomes "null".
        if (!TextUtils.isEmpty(jsonParams)) {
            try {
                JSONObject object = new JSONObject(jsonParams);
                return String.valueOf(object.get(fieldName));
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    //生命周期onDestroy
    @Override
    public void onDestroy() {
        // While finishOnLaunch is set, nothing is released here at all.
        if (RecognizeWebViewActivity.finishOnLaunch) {
            return;
        } else {
            // 释放识别控制器资源，停止录音等操作
            if (aiPractice != null) {
                RecognizePresenter presenter = (RecognizePresenter) aiPractice;
                SpecXRecordManager recordManager = presenter.recorder;
                if (recordManager != null) {
                    // The recording is finished before the recorder is released, so the file is
                    // closed first.
                    recordManager.finishRecording();
                    presenter.recorder.release();
                }
                // Detaching the view and disposing the preloader's subscription stops presenter
                // callbacks from reaching this delegate after destruction.
                presenter.view = null;
                RxPreLoader preLoader = presenter.preLoader;
                if (preLoader != null) {
                    Disposable disposable = preLoader.disposable;
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    preLoader.disposable = null;
                    preLoader.subject = null;
                }
            }

            // 从生命周期管理器中移除当前对象，解绑生命周期事件
            if (lifecycle != null) {
                // Removing the observer first means no further lifecycle callbacks arrive during
                // teardown.
                lifecycle.removeObserver(this);
            }

            // 通知webView生命周期结束
            if(bridge!=null) {
                // The bridge is told to shut down and then dropped, so later page calls find it
                // null and their replies are skipped.
                bridge.onDestroy();
            }
            bridge=null;

            // 释放语音播放器
            TTSPlayer tts = TTSPlayer.Holder.instance;
            // The shared player is stopped, its media player released, its timer queue cleared and
            // its worker thread quit. The references are then nulled and the state set to 0, so
            // the next playback starts from a fresh state.
            tts.stop();
            MediaPlayer mediaPlayer = tts.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.release();
                tts.mediaPlayer = null;
            }
            Handler workHandler = tts.timerHandler;
            if (workHandler != null) {
                workHandler.removeCallbacksAndMessages(null);
            }
            HandlerThread workThread = tts.durationThread;
            if (workThread != null) {
                workThread.quitSafely();
            }
            tts.durationThread = null;
            tts.timerHandler = null;
            tts.handlerCallback = null;
            tts.lifecycle = null;
            tts.setState(0, "release");

            // The shared audition player and the upload key map are released last. recordFiles is
            // cleared and set to null; recordEnd recreates it if needed.
            MidiAuditionPlayer.InstanceHolder.instance.release();
            uploadedPaths.clear();
            if (recordFiles != null) {
                recordFiles.clear();
                recordFiles = null;
            }
        }
    }

    @Override
    public void onPause() {
        // Pauses capture and inference when the screen pauses, the same as pauseRecord but with no
        // reply to the page.
        if (aiPractice != null) {
            SpecXRecordManager recordManager = ((RecognizePresenter) aiPractice).recorder;
            if (recordManager != null) {
                RecordCallbacks audioInput = recordManager.engine;
                if (audioInput != null) {
                    ((AudioRecorder) audioInput).pause();
                }
                RecognizeEngine inferenceEngine = recordManager.specXTask;
                if (inferenceEngine != null) {
                    inferenceEngine.pause();
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Resumes recording through the presenter, using n_2.g as the callback.
        if (aiPractice != null) ((RecognizePresenter) aiPractice).resumeRecord(n_2.g);
    }

}
