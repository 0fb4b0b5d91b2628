/*
 * Runs the central-C calibration screen: it plays spoken prompts from assets, asks for microphone
 * permission, and drives the shared PianoCheckerManager that listens for the user's key press. A
 * main-thread handler acts as a 5-second timeout. Each expiry either plays the press prompt or
 * resumes recording, and then restarts a 200 ms key-highlight blink on the keyboard. A presenter
 * feeds task and calibration data back through the CentralCContract.View callbacks. A preloader
 * fetches piano thresholds, which applyThreshold writes into the manager before rebuilding its
 * recorder. Lifecycle methods pause and restore the shared AudioPlayer and checker, while onClick
 * and onDestroy cancel pending messages and release audio.
 */
package com.normerex.cat_practice.module.centralc;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.n_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrirel.tfrecognize.RxPreLoader;
import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.App;
import com.normerex.cat_practice.base.BaseHActivity;
import com.normerex.cat_practice.bean.CentralCInfoBean;
import com.normerex.cat_practice.bean.PianoThresholdBean;
import com.normerex.cat_practice.bean.TaskInfoBean;
import com.normerex.cat_practice.module.user.UserStatusHelper;
import com.normerex.cat_practice.widget.VerticalProgress;
import com.normerex.cat_practice.widget.keyBoard.PianoKeyBoard;
import com.renratra.pnlclass.melspec.PianoCentralCAdjust;
import com.renratra.pnlclass.melspec.PianoChecker;
import com.renratra.pnlclass.specx.PianoCheckerManager;

import audio.AudioRecorder;

import calibration.ICentralCPresenter;
import calibration.CentralCCallback;
import calibration.CentralCPresenter;
import calibration.CentralCViewActions;
import calibration.CompletionListener;
import calibration.PianoCalibrationCallback;
import calibration.ProgressUpdater;

import app.piano.calibration.CalibrationCallback;

import app.dialog.ConfirmCallbackDialog;

import com.uber.autodispose.AutoDispose;

import logging.Logger;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import app.recognize.CallbackDispatcher;
import app.recognize.TaskProgressCallback;

import app.util2.AnalyticsUtils;
import app.util2.AudioPlayer;
import app.util2.SpManager;

import java.io.IOException;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class PianoCalibrationActivity extends BaseHActivity implements CentralCContract.View {

    @BindView(2131296656)
    public ImageView ivBack;
    @BindView(2131296695)
    public PianoKeyBoard keyboard;
    @BindView(2131297259)
    public VerticalProgress verticalProgress;
    @BindView(2131297214)
    public TextView ivSkip;
    @BindView(2131296754)
    public ConstraintLayout layoutTip;

    @BindView(2131297141)
    public TextView tvCoin;


    public TaskInfoBean taskInfo;

    public ICentralCPresenter presenter;
    public Handler handler;
    /**
     * Static reference to the live screen, set in initViews and cleared in onDestroy.
     */
    public static PianoCalibrationActivity instance;

    /**
     * Toggles the keyboard highlight and reposts itself, so once started it blinks every 200 ms
     * until handler.removeCallbacks(blinkRunnable) runs, as it does in the timeout handler,
     * onClick and onDestroy.
     */
    public Runnable blinkRunnable = new Runnable() {
        @Override
        public void run() {
            blinkOn = !blinkOn;
            keyboard.setHighlight(blinkOn);
            handler.postDelayed(blinkRunnable, 200);
        }
    };
    public RxPreLoader<PianoThresholdBean> preLoader;
    public ConfirmCallbackDialog dialog;
    /**
     * Selects the first prompt: "sing" plays press_do.mp3 and any other value plays press_c.mp3.
     * It is overwritten from the saved "readingMusicType" preference when one is stored.
     */
    public String musicType = "sing";
    /**
     * Starts true so initViews plays quiet.mp3; onPause clears it and nothing sets it back, which
     * is what lets onResume restart paused playback.
     */
    public boolean quietEnabled = true;
    /**
     * Tracks whether the screen is between onResume and onPause; playAudioAsset does nothing while
     * it is false.
     */
    public boolean resumed = false;
    /**
     * True until the first timeout fires; that first expiry plays the press prompt instead of
     * resuming the recorder.
     */
    public boolean firstPrompt = true;
    public boolean blinkOn;
    /**
     * Set only when onPause itself paused a playing MediaPlayer, so onResume restarts that player
     * and not one that had already finished.
     */
    private boolean playerPausedByScreen = false;

    @Override
    public int getLayoutId() {
        // 保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_piano_verify;
    }

    @Override
    public void initViews() {
        instance = this;

        AnalyticsUtils.trackEvent("$AppViewScreen", new Object[][]{new String[]{"$title", "中央C校准界面"}});


        resumed = true;
        App.enabled = false;

        // The "classroom" extra decides which exit is offered: "setting" hides skip, "classroom"
        // hides back, and any other or missing value leaves both visible.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("classroom"))) {
            // 如果是从设置进入的校准界面，则不显示跳过按钮
            if ("setting".equals(getIntent().getStringExtra("classroom"))) {
                ivSkip.setVisibility(View.INVISIBLE);
            } else if ("classroom".equals(getIntent().getStringExtra("classroom"))) {
                // 如果是课堂进入的校准界面，则不显示返回按钮
                ivBack.setVisibility(View.INVISIBLE);
            }
        }

        // 初始化中央C校准界面presenter
        CentralCPresenter centralCPresenter = new CentralCPresenter(this);
        presenter = centralCPresenter;
        // 初始化钢琴阈值预加载器
        preLoader = new RxPreLoader<>(Observable.create(new CentralCCallback(centralCPresenter, 3)));

        CentralCPresenter loader = (CentralCPresenter) presenter;
        LifecycleOwner owner = loader.view;
        // Passes the view's lifecycle, or null when the presenter holds no view, together with a
        // progress callback and two presenter callbacks.
        loader.requestWithRetry(owner != null ? owner.getLifecycle() : null, 1,
                new TaskProgressCallback(loader, 1),
                new CentralCCallback(loader, 4),
                new CentralCCallback(loader, 5));
        // With no saved reading-music type the user status is checked instead, and musicType keeps
        // its "sing" default here.
        if (TextUtils.isEmpty(SpManager.getInstance().getString("readingMusicType", ""))) {
            new UserStatusHelper(this).checkUserStatus();
        } else {
            musicType = SpManager.getInstance().getString("readingMusicType", "");
        }


        keyboard.setIsPianoDetection(false);


        if (quietEnabled) {
            playAudioAsset("quiet.mp3");
        }


        // The preference defaults to false, so the first visit shows a confirm dialog explaining
        // the microphone request, and later visits go straight to requestMicPermission.
        if (!SpManager.getInstance().getBoolean("key_is_first_click_permission_mic_calibration", Boolean.FALSE)) {
            dialog = new ConfirmCallbackDialog(this, 2, new PianoCalibrationCallback(this, 0));
            dialog.messageView.setText(getString(R.string.permission_audio_title));
            dialog.show();
        } else {
            requestMicPermission();
        }

        // Posting to the progress view runs the initial zero update on the UI thread once the view
        // is attached.
        verticalProgress.post(new ProgressUpdater(this, 0, 0));


        // Created last in initViews, after playAudioAsset and the permission request may already
        // have run; resetTimeout returns early while it is still null.
        handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(@NonNull Message msg) {
                // Message 30 is the timeout queued by resetTimeout; removing other queued copies
                // first leaves none pending while this one is handled.
                if (msg.what == 30) {
                    handler.removeMessages(30);
                    // Listening is paused on every expiry. Later expiries resume the recorder,
                    // fetch thresholds only when no check is running, and re-arm the 5 s timeout.
                    PianoCheckerManager.getInstance(getApplicationContext()).onPause();
                    if (firstPrompt) {
                        firstPrompt = false;
                        if (musicType.equals("sing")) {
                            playAudioAsset("press_do.mp3");
                        } else {
                            playAudioAsset("press_c.mp3");
                        }
                    } else {
                        PianoCheckerManager manager = PianoCheckerManager.getInstance(getApplicationContext());
                        n_2 resumeAction = n_2.m;
                        AudioRecorder recorder = manager.recorder;
                        if (recorder != null) {
                            recorder.resume(manager.appContext, new androidx.camera.core.impl.d_2(resumeAction));
                        }
                        if (!PianoCheckerManager.getInstance(getApplicationContext()).checking.get()) {
                            fetchThreshold();
                        }
                        resetTimeout();
                    }
                    // Any running blink is removed before highlighting so two blink loops never
                    // overlap, then blinking restarts from the lit state.
                    handler.removeCallbacks(blinkRunnable);
                    keyboard.setHighlight(true);
                    //每200ms闪烁一次
                    handler.postDelayed(blinkRunnable, 200);
                }
            }
        };
    }

    /**
     * With no adjuster, the offsets are stored on the manager and -101 is logged in place of an
     * interval result.
     */
    public final void applyThreshold(@Nullable PianoThresholdBean data) {
        if (data != null) {
            PianoCheckerManager manager = PianoCheckerManager.getInstance(getApplicationContext());
            int[] pianoThreshold = data.getPianoThreshold();
            PianoCentralCAdjust centralCAdjust = manager.adjuster;
            int centralCOffsetInterval;
            if (centralCAdjust != null) {
                centralCOffsetInterval = centralCAdjust.setCentralCOffsetInterval(pianoThreshold);
            } else {
                manager.centralCOffsets = pianoThreshold;
                centralCOffsetInterval = -101;
            }
            Logger.log("PianoCalibrationActivity", "PianoCheckerManager setCentralCOffsetInterval result:" + centralCOffsetInterval, "D");
        }

        // Runs even when data is null: the manager gets the no-op callback, observes this
        // activity's lifecycle, has checking cleared and receives a new recorder.
        PianoCheckerManager manager = PianoCheckerManager.getInstance(getApplicationContext());
        Lifecycle lifecycle = getLifecycle();
        CalibrationCallback callback = PianoCalibrationActivity.emptyCallback;
        n_2 startAction = n_2.l;
        manager.callback = callback;
        if (lifecycle != null) {
            lifecycle.addObserver(manager);
        }
        manager.checking.set(false);
        Context context = manager.appContext;
        AudioRecorder oldRecorder = manager.recorder;
        // Only a recorder that is still recording is stopped and dropped; the assignment below
        // replaces the field in either case.
        if (oldRecorder != null && oldRecorder.isRecording()) {
            manager.recorder.stop();
            manager.recorder = null;
        }
        // 先以16000Hz创建录音器，再切换为44100Hz、4096缓冲
        AudioRecorder newRecorder = new AudioRecorder(null);
        newRecorder.sampleRate = 16000;
        newRecorder.requestedBufferSize = 0;
        newRecorder.listener = null;
        (newRecorder.pianoChecker = new PianoChecker(newRecorder.sampleRate)).setPitchScale(newRecorder.pitchScale);
        manager.recorder = newRecorder;
        newRecorder.requestedBufferSize = 4096;
        newRecorder.sampleRate = 44100;
        (newRecorder.pianoChecker = new PianoChecker(newRecorder.sampleRate)).setPitchScale(newRecorder.pitchScale);
        AudioRecorder recorder = manager.recorder;
        // The listener is the manager's inner RecordCallback wrapping the no-op callback, and
        // start3 reports through a dispatcher bound to the same manager.
        recorder.listener = manager.new RecordCallback(callback);
        recorder.start3(context, "", 0, new CallbackDispatcher(manager, startAction));
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void showTaskInfo(TaskInfoBean taskInfo) {
        this.taskInfo = taskInfo;
        // Shows the task's points with a leading plus sign; for example, 5 points displays "+5".
        tvCoin.setText("+" + this.taskInfo.getPoints());
    }

    /**
     * Shared callback that overrides nothing, so applyThreshold installs whatever default
     * behaviour CalibrationCallback declares.
     */
    public static final CalibrationCallback emptyCallback = new CalibrationCallback() {
    };



    /**
     * Requests RECORD_AUDIO as one combined result, auto-disposed at ON_DESTROY so the result
     * callback is dropped once the activity is destroyed.
     */
    public final void requestMicPermission() {
        new RxPermissions(this)
                .requestEachCombined(Manifest.permission.RECORD_AUDIO)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new PianoCalibrationCallback(this, 1));
    }

    @OnClick({R.id.ivBack, R.id.iv_skip})
    public void onClick(View view) {
        // Back and skip share the teardown below, and skip also logs an analytics click; any other
        // view returns without effect.
        switch (view.getId()) {
            case R.id.ivBack:
                break;
            case R.id.iv_skip:
                AnalyticsUtils.trackAppClick("中央C校准界面", "跳过");
                break;
            default:
                return;
        }
        handler.removeMessages(30);
        handler.removeCallbacks(blinkRunnable);
        AudioPlayer player = AudioPlayer.SingletonHolder.instance;
        player.stop();
        // Both exits report RESULT_CANCELED to the caller; the player is stopped before it is
        // released.
        setResult(RESULT_CANCELED);
        player.release();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
        handler.removeMessages(30);
        handler.removeCallbacks(blinkRunnable);
        AudioPlayer player = AudioPlayer.SingletonHolder.instance;
        player.stop();
        player.release();
        PianoCheckerManager.getInstance(getApplicationContext()).stop();
        if (this.dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Disposing the subscription and nulling the subject stops any threshold result from
        // reaching the destroyed screen.
        if (this.preLoader != null) {
            if (preLoader.disposable != null) {
                preLoader.disposable.dispose();
            }
            preLoader.disposable = null;
            preLoader.subject = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the screen as not resumed so prompts are skipped, pauses listening, clears
        // quietEnabled and cancels the pending timeout.
        resumed = false;
        AudioPlayer player = AudioPlayer.SingletonHolder.instance;
        MediaPlayer mediaPlayer = player.player;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            player.player.pause();
            playerPausedByScreen = true;
        }
        PianoCheckerManager.getInstance(getApplicationContext()).onPause();
        quietEnabled = false;
        handler.removeMessages(30);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Playback restarts only after at least one pause, and only if that pause stopped it.
        if (!quietEnabled) {
            MediaPlayer mediaPlayer = AudioPlayer.SingletonHolder.instance.player;
            if (mediaPlayer != null && playerPausedByScreen) {
                mediaPlayer.start();
            }
        }
        // Cleared on every resume so a stale flag cannot restart the player after a later pause
        // that found it idle.
        playerPausedByScreen = false;
    }


    public final void playAudioAsset(String fileName) {
        if (!resumed) {
            return;
        }
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            assetFileDescriptor = this.getAssets().openFd(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        AudioPlayer player = AudioPlayer.SingletonHolder.instance;
        player.play(assetFileDescriptor);
        // Listening is paused while a prompt plays; a CompletionListener carrying the file name is
        // attached after play starts.
        PianoCheckerManager.getInstance(getApplicationContext()).onPause();
        player.player.setOnCompletionListener(new CompletionListener(this, fileName));
    }

    public final void fetchThreshold() {
        preLoader.subscribeToSource(new PianoCalibrationCallback(this, 2), new PianoCalibrationCallback(this, 3));
    }

    public final void resetTimeout() {
        if (handler == null) {
            return;
        }
        handler.removeMessages(30);
        // Any pending expiry is dropped and a new one is queued 5000 ms out, so repeated calls
        // push the deadline back rather than stacking messages.
        handler.sendEmptyMessageDelayed(30, 5000);
    }

    @Override
    public void showCentralCInfo(CentralCInfoBean centralCInfoBean) {
        // The display callbacks delegate to CentralCViewActions with this activity as the target.
        CentralCViewActions.showCentralCInfo(this, centralCInfoBean);
    }

    @Override
    public void showError(String msg) {
        CentralCViewActions.showMessage(this, msg);
    }

    @Override
    public void showWarning(String msg) {
        CentralCViewActions.showStatus(this, msg);
    }


    @Override
    public void onSaveSucceed(String result) {
        // Save results are only logged; the screen does not change on success or failure.
        Logger.log("PianoCalibrationActivity", "onSaveCentralCSucceed result:" + result, "D");
    }

    @Override
    public void onSaveFailed(String reason) {
        Logger.log("PianoCalibrationActivity", "onSaveCentralCCFailed reason:" + reason, "D");
    }
}
