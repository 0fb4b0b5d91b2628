package androidx.camera.core;

import android.util.Log;

import com.renratra.pnlclass.specx.PianoCheckerManager;
import com.tbruyelle.rxpermissions2.Permission;

import app.piano.calibration.DetectionCallback;
import app.record.RecordWriterFactory;
import audio.RecordCallbacks;
import io.reactivex.functions.Consumer;
import logging.Logger;

/**
 * Compiler-made callbacks that capture nothing, one shared instance each.
 * f, h, o: errors of the sound-font load, the model preload and the piano-config read are logged.
 * j: the process-wide RxJava error handler; an error no subscriber could take is logged, not thrown.
 * r: the profile reply is logged. n: the microphone permission result is logged.
 * g: the recording resume status is logged.
 * k, m: the calibration recorder resumed (or not); the checker's checking flag follows it.
 * l: the calibration recorder started (or not); CallbackDispatcher sets the flag after it.
 */
public final class n_2 implements Consumer<Object>, DetectionCallback, RecordCallbacks.StatusCallback {
    public static final n_2 f = new n_2(0);
    public static final n_2 g = new n_2(1);
    public static final n_2 h = new n_2(2);
    public static final n_2 j = new n_2(3);
    public static final n_2 k = new n_2(4);
    public static final n_2 l = new n_2(5);
    public static final n_2 m = new n_2(6);
    public static final n_2 n = new n_2(7);
    public static final n_2 o = new n_2(8);
    public static final n_2 r = new n_2(9);

    public final int kind;

    public n_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Logger.log("MidiAuditionPlayer", "load sound font failed: " + RecordWriterFactory.getStackTraceString((Throwable) obj), "E");
                break;
            case 2:
                Logger.log("RxPreLoader", "preload failed: " + RecordWriterFactory.getStackTraceString((Throwable) obj), "E");
                break;
            case 3:
                Logger.log("RxJavaPlugins", "undeliverable error: " + RecordWriterFactory.getStackTraceString((Throwable) obj), "E");
                break;
            case 7:
                Permission permission = (Permission) obj;
                Logger.log("PianoDetectionActivity", "record permission granted: " + permission.granted, "D");
                break;
            case 8:
                Logger.log("FileLoadCallback", "read piano config failed: " + RecordWriterFactory.getStackTraceString((Throwable) obj), "E");
                break;
            default:
                Logger.log("PerfectInfoActivity", "getUserPerfectInfo: " + obj, "D");
                break;
        }
    }

    /**
     * Status 1 means the recorder runs; any other status means it does not.
     */
    @Override
    public final void onStatus(int code, String msg) {
        Logger.log("RecognizePresenter", "resume record: " + code + " " + msg, "D");
    }

    public final void c(boolean started) {
        Log.d("PianoCheckerManager", (this.kind == 5 ? "start record: " : "resume record: ") + started);
        if (this.kind != 5) {
            PianoCheckerManager manager = PianoCheckerManager.instance;
            if (manager != null) {
                manager.checking.set(started);
            }
        }
    }
}
