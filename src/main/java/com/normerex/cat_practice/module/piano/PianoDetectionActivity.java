/*
 * Runs a piano pitch-detection screen. It asks for microphone access, attaches the shared
 * PianoFreqDetector to a new AudioRecorder, and shows the detection status as coloured text.
 * Recorder callbacks post codes to uiHandler, which switch the text between detecting and not yet
 * detected; code 5000 replays the spoken tip. A config URL passed in the intent is downloaded to
 * the cache through a FileTextReader, and onConfigLoaded hands the size-checked frequency and
 * status tables to PianoTuner. Restart and onDestroy run the same teardown of the detector's
 * recorder, and it must finish before requestMicPermission builds a new one.
 */
package com.normerex.cat_practice.module.piano;

import android.Manifest;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.core.n_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.BaseHActivity;
import com.normerex.cat_practice.bean.PianoConfig;
import com.normerex.cat_practice.http.DownLoadManager;
import com.normerex.cat_practice.widget.keyBoard.PianoKeyBoard;
import com.renratra.pnlclass.melspec.PianoTuner;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.uber.autodispose.AutoDispose;

import app.util2.SpManager;
import app.util2.AudioPlayer;

import audio.AudioRecorder;

import app.dialog.ConfirmCallbackDialog;

import app.piano.PianoCompletionListener;
import app.piano.TextReaderContract;
import app.piano.FileTextReader;
import app.piano.FileLoadCallback;

import app.piano.calibration.PianoFreqDetector;
import app.recognize.CallbackDispatcher;

import java.io.File;
import java.io.IOException;

import common.AppContext;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class PianoDetectionActivity extends BaseHActivity implements PianoFreqDetector.DetectionView, PianoDetectionContract.View {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_indicate)
    public ImageView ivIndicate;
    @BindView(R.id.tv_det)
    public TextView tvDet;
    @BindView(R.id.bar_2)
    public View bar2;
    @BindView(R.id.bar_3)
    public View bar3;
    @BindView(R.id.guide_2)
    public View guide2;
    @BindView(R.id.guide_3)
    public View guide3;
    @BindView(R.id.guide_5)
    public View guide5;
    @BindView(R.id.guide_6)
    public View guide6;
    @BindView(R.id.keyboard_area_bg)
    public FrameLayout keyboardAreaBg;
    @BindView(R.id.keyboard_area)
    public PianoKeyBoard keyboardArea;
    @BindView(R.id.keyboard)
    public PianoKeyBoard keyboard;

    public boolean active = true;


    /**
     * Bound to the main looper, so codes posted from recorder callbacks update views on the UI
     * thread. Code 100 shows the detecting text and 1000 the not-yet-detected text. Code 5000
     * replays the tip without a completion listener. Other codes are ignored.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100: {
                    setStatusText("检测中");
                }
                break;
                case 1000: {
                    setStatusText("暂未检测");
                }
                break;
                case 5000: {
                    playTip(1);
                }
                break;

            }
        }
    };

    public static final int defaultState = 0;
    public int currentMode;
    public int currentKey;

    @Override
    public int getLayoutId() {
        // Keeps the screen lit while this window is shown and the microphone is listening.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.ac_piano_detection;
    }

    @Override
    public void initViews() {


        // Check mic permission
        boolean isFirstOpen = SpManager.getInstance().getBoolean("key_is_first_click_permission_mic_detect", false);
        // The flag starts false, so the first open shows the explanation dialog and requests
        // permission only after the user confirms. Confirming stores true, and later opens go
        // straight to the request.
        if (!isFirstOpen) {

            permissionDialog = new ConfirmCallbackDialog(this, 1, () ->
            {
                requestMicPermission();
                SpManager.getInstance().putBoolean("key_is_first_click_permission_mic_detect", true);
            });
            String permissionTip = getString(R.string.app_permission_mic_tip);
            permissionDialog.messageView.setText(permissionTip);
            permissionDialog.show();
        } else {

            requestMicPermission();
        }


        // The reader is built with this activity, which implements the contract's onConfigLoaded.
        // It is created whether or not a config URL arrives.
        presenter = new FileTextReader(this);
        Intent intent = this.getIntent();
        if (intent != null && intent.hasExtra("piano_config")) {
            // The extra holds a download URL, not the config itself. An empty value skips the
            // download, so no setConfig call happens on this open.
            String url = intent.getStringExtra("piano_config");
            FileTextReader reader = (FileTextReader) presenter;
            if (!TextUtils.isEmpty(url)) {
                // Replace any previously cached config file with a fresh download
                File file = new File(AppContext.get().getCacheDir().getPath(), "piano_config.txt");
                if (file.exists()) {
                    file.delete();
                }
                DownLoadManager.getInstance()
                        .load(url,
                        new FileLoadCallback(reader, file.getParentFile().getAbsolutePath(), "piano_config.txt", file));
            }
        }

        keyboard.setSoundRecognitionListener(new PianoKeyBoard.SoundRecognitionListener() {

        });

        playTip(0);
    }

    /**
     * Both indexes play the same detection_tip.mp3 asset on the shared player. Only index 0 then
     * sets a PianoCompletionListener, so a replay from code 5000 leaves the player's current
     * listener as it is. If the asset can't be opened, the stack trace is printed and null is
     * passed to play.
     */
    public final void playTip(int index) {
        AssetFileDescriptor asset;
        try {
            asset = getAssets().openFd("detection_tip.mp3");
        } catch (IOException e) {
            e.printStackTrace();
            asset = null;
        }
        AudioPlayer.SingletonHolder.instance.play(asset);
        if (index == 0)
            AudioPlayer.SingletonHolder.instance.player.setOnCompletionListener
                    (new PianoCompletionListener(PianoDetectionActivity.this));
    }

    public final void requestMicPermission() {
        // Disposed on ON_DESTROY, so the permission result is never delivered to a destroyed
        // activity. Once granted, the detector listens on a recorder of its own and shows its
        // results here; the recorder's start sends 100, a failed start 1000.
        new RxPermissions(this)
                .requestEachCombined(Manifest.permission.RECORD_AUDIO)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider
                        .from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(permission -> {
                    n_2.n.accept(permission);
                    if (permission.granted) {
                        PianoFreqDetector detector = PianoFreqDetector.getInstance(this);
                        // Each call makes a new recorder and stores it in detector.config, which
                        // is the one restart and onDestroy stop. Results pass from recorder to
                        // detector, then to this activity as its DetectionView.
                        AudioRecorder recorder = detector.config = new AudioRecorder(null);
                        recorder.sampleRate = 44100;
                        recorder.requestedBufferSize = 8192;
                        recorder.listener = detector;
                        detector.listener = this;
                        // Only result code 1 counts as a started recorder. Any other code, for
                        // example 0 or -1, is posted as 1000.
                        recorder.start3(detector.context, "", 0, new CallbackDispatcher(detector,
                                (code, msg) -> uiHandler.sendEmptyMessage(code == 1 ? 100 : 1000)));
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * The click wiring for iv_back, tv_det and tv_restart lives in
     * PianoDetectionActivity_ViewBinding, which routes all three here.
     */
    @OnClick()
    public void onClick(View v) {
        // Every click first drops a pending tip replay and stops the player, so no tip plays over
        // the back or restart action. This includes tv_det, which has no case below.
        uiHandler.removeMessages(5000);
        AudioPlayer.SingletonHolder.instance.stop();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_restart:

                // Restart puts the keyboard back to state 0, hides the area highlight, recentres
                // the indicator, replays the tip and listens again on a fresh recorder.
                keyboard.setState(0);

                keyboardAreaBg.setVisibility(View.GONE);

                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) ivIndicate.getLayoutParams();
                lp.horizontalBias = 0.5f;
                ivIndicate.setLayoutParams(lp);


                uiHandler.removeMessages(5000);
                playTip(0);


                // Same teardown as onDestroy: status goes to 0, and the old recorder is stopped
                // and dropped before requestMicPermission attaches a new one. This keeps the old
                // recorder from running beside the new one.
                PianoFreqDetector detector = PianoFreqDetector.getInstance(this);
                AudioRecorder recorder = detector.config;
                if (recorder != null) {
                    detector.status = 0;
                    recorder.stop();
                    detector.config = null;
                }
                detector.recording = false;
                requestMicPermission();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        AudioPlayer.SingletonHolder.instance.release();

        PianoFreqDetector detector = PianoFreqDetector.getInstance(this);
        AudioRecorder recorder = detector.config;
        if (recorder != null) {
            detector.status = 0;
            recorder.stop();
            detector.config = null;
        }
        detector.recording = false;
        // The detector is a shared instance from getInstance. The listener is cleared only while
        // it still points at this activity, so a screen that registered itself later is not
        // unhooked.
        if (detector.listener == this) {
            detector.listener = null;
        }

        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen cancels a pending tip replay and stops the tip. The detector keeps
        // its recorder until onDestroy or a restart.
        uiHandler.removeMessages(5000);
        AudioPlayer.SingletonHolder.instance.stop();
    }


    /**
     * Shows the text and colours it by value: accurate in green, slightly high or low in orange,
     * seriously high or low in red, and detecting or not yet detected in grey. Any other text
     * keeps the previous colour.
     */
    public final void setStatusText(String s) {
        tvDet.setText(s);
        switch (s) {
            case "准确":
                tvDet.setTextColor(Color.parseColor("#68D15F"));
                break;
            case "偏高":
            case "偏低":
                tvDet.setTextColor(Color.parseColor("#FF7500"));
                break;
            case "严重偏高":
            case "严重偏低":
                tvDet.setTextColor(Color.parseColor("#F03737"));
                break;
            case "检测中":
            case "暂未检测":
                tvDet.setTextColor(Color.parseColor("#BEBEBE"));
                break;
            default:
                break;
        }
    }


    /**
     * Held as the contract type; initViews casts it back to FileTextReader to hand it to the
     * download callback.
     */
    public TextReaderContract presenter;
    /**
     * Created only on the first open, so it can be null later; onDestroy checks it before
     * dismissing.
     */
    public ConfirmCallbackDialog permissionDialog;

    @Override
    public void onConfigLoaded(PianoConfig config) {
        if (config != null) {
            PianoFreqDetector.getInstance(this);
            // A null config is ignored. freqRanges must have 88 rows of width 7, and statusCatch
            // 88 rows of width 6, with each width read from row 0. For example, an 88-row table
            // whose first row has 7 entries passes. A failed check only logs, and setConfig is not
            // called.
            float[][] freqRanges = config.getFreqRanges();
            int[][] statusCatch = config.getStatusCatch();
            // The tuner expects one row per piano key (88 keys)
            if (freqRanges != null && freqRanges.length == 88 && freqRanges[0].length == 7) {
                if (statusCatch != null && statusCatch.length == 88 && statusCatch[0].length == 6) {
                    PianoTuner.setConfig(freqRanges, statusCatch);
                } else {
                    Log.e("PianoFreqDetectManager", "setConfig: statusCatch is not 88x6");
                }
            } else {
                Log.e("PianoFreqDetectManager", "setConfig: freqRanges is not 88x7");
            }
        }
    }


}
