/*
 * Runs central-C calibration. A process-wide instance holds the recorder, the native
 * PianoCentralCAdjust and the calibration callback, and its inner RecordCallback receives recorded
 * buffers. On each buffer the adjuster is created and initialized if it is missing or not
 * initialized, the samples are widened to floats and checked, and a CalibrationRunnable carrying
 * progress, frequency and pitch runs on the main thread when the native code reports central C.
 * stop clears the flag, adjuster and callback and stops the recorder; recorder errors and silence
 * are sent to analytics with the adjuster's error number.
 */
package com.renratra.pnlclass.specx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleObserver;

import com.normerex.cat_practice.base.App;
import com.normerex.cat_practice.module.centralc.PianoCalibrationActivity;
import com.renratra.pnlclass.melspec.PianoCentralCAdjust;
import com.renratra.pnlclass.melspec.PianoChecker;

import app.util2.AnalyticsUtils;

import audio.AudioRecordListener;
import audio.AudioRecorder;

import app.piano.calibration.CalibrationCallback;
import app.piano.calibration.CalibrationRunnable;

import app.audio.StubAudioCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public class PianoCheckerManager implements LifecycleObserver {

    /**
     * Shared instance, created on the first getInstance call and returned by every later one.
     */
    public static PianoCheckerManager instance;

    public CalibrationCallback callback;

    public PianoCentralCAdjust adjuster;

    public AudioRecorder recorder;

    /**
     * Keeps only the application context, so the long-lived instance does not hold on to the
     * Activity or other context passed in.
     */
    public PianoCheckerManager(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * The outer check skips locking once the instance exists, and the inner check stops two
     * threads that both passed the outer check from each creating one. The context argument
     * matters only on the first call.
     */
    public static PianoCheckerManager getInstance(Context context) {
        if (instance == null){
            synchronized (StubAudioCallback.class){
                if (instance == null){
                    instance = new PianoCheckerManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Cleared by stop and read by buffer callbacks, which may run off the main thread (the Looper
     * check below handles that case).
     */
    public AtomicBoolean checking = new AtomicBoolean(false);
    /**
     * When non-null, applied to each newly created adjuster before its init call.
     */
    public int[] centralCOffsets;

    /**
     * Bound to the main looper, so posted CalibrationRunnables execute on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Context appContext;

    /**
     * Reads the field once into a local, so a stop that nulls it between the check and the call
     * cannot cause a NullPointerException. Returns -101 when no adjuster exists.
     */
    public int getErrorNumber() {
        PianoCentralCAdjust adjuster = this.adjuster;
        if (adjuster != null)
            return adjuster.getErrorNumber();
        return -101;
    }

    /**
     * Because the adjuster becomes null, any buffer delivered after this builds a fresh adjuster
     * instead of reusing the old native state.
     */
    public void stop() {
        checking.set(false);
        adjuster = null;
        callback = null;
        if (recorder != null){
            recorder.stop();
            recorder = null;
        }
    }

    /**
     * Unlike stop, this only pauses the recorder and keeps the adjuster, callback and checking
     * flag.
     */
    public void onPause() {
        if (recorder != null) {
            recorder.pause();
        }
    }

    /**
     * Non-static, so it reads the outer manager's adjuster, recorder, checking flag and handler.
     * Its own callback field only decides whether errors and silence are reported.
     */
    public class RecordCallback implements AudioRecordListener {

        public CalibrationCallback callback;

        public RecordCallback(CalibrationCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onError(String msg) {
            // Reports only when a callback was supplied. The error number is read through the
            // singleton, and is -101 if no adjuster exists.
            if (callback != null){
                int errorNumber = PianoCheckerManager.getInstance(App.getInstance()).getErrorNumber();
                AnalyticsUtils.trackEvent("CenterCError", new String[]{"reason", msg},
                        new String[]{"errorNumber", String.valueOf(errorNumber)});
            }
        }

        @Override
        public void onStateChanged(int state) {
        }

        @Override
        public void onBufferReady(short[] data, int size, int sampleRate, PianoChecker pianoChecker) {
            // For example, size 1024 gives a frame size of 4096. The value is used only when a new
            // adjuster is built below.
            int frameSize = size * 4;
            // Local copy, so stop nulling the field during this buffer does not affect the checks
            // that follow.
            PianoCentralCAdjust adjuster = PianoCheckerManager.this.adjuster;
            if (adjuster == null || !adjuster.isInit()){
                // Falls back to 44100 when no recorder is set; otherwise the recorder's own
                // sampleRate is used.
                int sr = 44100;
                AudioRecorder recorder = PianoCheckerManager.this.recorder;
                if (recorder != null){
                    sr = recorder.sampleRate;
                }
                //初始化
                adjuster = new PianoCentralCAdjust(sr, frameSize);
                // Stored so later buffers reuse it. If init leaves isInit false, the next buffer
                // builds another adjuster.
                PianoCheckerManager.this.adjuster = adjuster;
                // Offsets must be set before init is called below.
                if (centralCOffsets != null){
                    int setResult = adjuster.setCentralCOffsetInterval(centralCOffsets);
                    androidx.exifinterface.media.a_2.a("setCentralCOffsetInterval result:", setResult, "PianoCheckerManager");
                }
                // The init result is only logged. The isInit check that follows decides whether
                // detection runs for this buffer.
                int result = adjuster.init();
                androidx.exifinterface.media.a_2.a("init result:", result, "PianoCheckerManager");
            }
            //检测
            if (adjuster != null && adjuster.isInit() && data.length != 0){
                try {
                    // Each 16-bit sample is widened without scaling; for example, -32768 becomes
                    // -32768.0f, not -1.0f.
                    float[] data_f = new float[data.length];
                    for (int i = 0; i < data.length; i++) {
                        data_f[i] = data[i];
                    }
                    //检测音频
                    int result = adjuster.checkCentralC(data_f);
                    if (PianoCheckerManager.this.callback != null && checking.get()){
                        PianoCalibrationActivity activity = PianoCalibrationActivity.instance;
                    }
                    //获取检测结果并回调
                    if (adjuster.isCentralC(result)){
                        // Progress, scale and results are read only after isCentralC accepts the
                        // code returned by checkCentralC.
                        float progress = adjuster.getCheckingProgress();
                        float detectedFreq = adjuster.getScale();
                        int pitch = adjuster.getResults();
                        CalibrationRunnable whenCalibrating = new CalibrationRunnable(PianoCheckerManager.this, progress, detectedFreq, pitch);
                        // Runs directly when already on the main thread; otherwise it is posted to
                        // mainHandler. Either way the runnable executes on the main thread.
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            mainHandler.post(whenCalibrating);
                        } else {
                            whenCalibrating.run();
                        }
                    }
                } catch (Exception e) {
                    // A failure in the native check drops only this buffer; the next buffer tries
                    // again with the same adjuster.
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onRecordConfig(int audioSource, int sampleRateInHz, int audioFormat) {
        }

        @Override
        public void onSilenceChanged(boolean b) {
            // Only a change to silent (b is true) is reported, and only when a callback was
            // supplied.
            if (callback != null) {
                if (b) {
                    int errorNumber = PianoCheckerManager.getInstance(App.getInstance()).getErrorNumber();
                    AnalyticsUtils.trackEvent("CenterCError", new String[]{"reason", "onRecordBuffer empty \u6536\u97f3\u5f02\u5e38"},
                            new String[]{"errorNumber", String.valueOf(errorNumber)});
                }
            }
        }
    }
}
