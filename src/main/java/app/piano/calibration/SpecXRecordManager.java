/*
 * Drives one audio recording session from a single shared instance. begin() builds a 16 kHz
 * recorder with this object as its listener and, when model bytes are given, loads either a
 * GZReader model or a TensorFlow Lite interpreter into a recognizer that runs on its own handler
 * thread. Each recorder buffer in onBufferReady may be pitch-scaled, then is fed to the file
 * writer and queued for the recognizer. onRecordConfig opens the writer and, for an empty
 * encoding, also starts an upload thread and a five-minute timer. finishRecording stops recorder,
 * writer and recognizer, waits briefly on a shared latch and hands the saved file to the upload
 * thread; release() tears everything down without saving.
 */
package app.piano.calibration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.dorrirel.tfrecognize.RecognizeContract;
import com.renratra.pnlclass.algo.GZReader;
import com.renratra.pnlclass.melspec.PianoChecker;
import org.tensorflow.lite.Interpreter;

import io.reactivex.Observable;

import app.record.RecordWriterFactory;

import logging.Logger;

import app.recognize.RecognizePresenter;

import app.audio.RecognizeThread;

import audio.AudioRecordListener;
import audio.AudioRecorder;
import audio.RecognizeTarget;
import audio.RecordCallbacks;

import app.recognize2.AudioChunk;
import app.recognize2.DoubleBuffer;
import app.recognize2.RecognizeEngine;
import app.recognize2.RecognizeException;
import app.recognize2.RecognizeHandler;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.Disposable;

public class SpecXRecordManager implements AudioRecordListener {
    /**
     * Volatile so that the double-checked locking in getInstance never sees a partly constructed
     * object.
     */
    public volatile static SpecXRecordManager instance; // 只初始化一次
    /**
     * The application context is kept instead of the caller's context, so the long-lived singleton
     * holds no shorter-lived one.
     */
    public final Context appContext;
    /**
     * Always cast to AudioRecorder below, so any other RecordCallbacks implementation would fail
     * those casts.
     */
    public RecordCallbacks engine;
    public SpectrumBuffer spectrumBuffer;
    public RecognizeEngine specXTask;
    public app.audio.AudioRecorder writer;
    public RecognizeThread uploadThread;
    public RecognizeTarget view;
    /**
     * begin() sets "" for mode 1 and "aac" otherwise; onRecordConfig reads "" as the signal to
     * enable uploads and then switches it to "aac".
     */
    public String encoding;
    public int mode, subMode;
    public String tag;
    /**
     * Set by onStarted and cleared after each buffer, on error, on release and on finish; its
     * value is stored in every queued AudioChunk.
     */
    public boolean busy = false;
    public boolean uploadEnabled = false;
    /**
     * Set when finishRecording hands off to the upload thread, and reset by each begin().
     */
    public boolean finished = false;
    /**
     * Non-null only while finishRecording is waiting for the recorder, recognizer and writer to
     * stop.
     */
    public CountDownLatch latch;
    /**
     * Kept here so that a scale set between sessions is applied to the next recorder that begin()
     * creates.
     */
    public float pitchScale = 1.0f;
    public File outputFile;
    public Disposable timerDisposable;

    public SpecXRecordManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * The context is only used by the call that creates the instance; later calls ignore it.
     */
    public static SpecXRecordManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SpecXRecordManager.class) {
                if (instance == null) {
                    instance = new SpecXRecordManager(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onSilenceChanged(boolean silent) {
        // Events reach the UI only through a RecognizePresenter, so any other RecognizeTarget
        // would fail this cast.
        if (view != null) {
            RecognizeContract.View recognizeView = ((RecognizePresenter) view).view;
            if (recognizeView != null) {
                recognizeView.setLoading(silent);
            }
        }
    }

    @Override
    public void onError(String message) {
        busy = false;
        if (view != null) {
            RecognizeContract.View recognizeView = ((RecognizePresenter) view).view;
            if (recognizeView != null) {
                recognizeView.showMessage(message);
            }
        }
    }

    @Override
    public void onStateChanged(int msgState) {
        if (view != null) {
            RecognizeContract.View recognizeView = ((RecognizePresenter) view).view;
            if (recognizeView != null) {
                recognizeView.setStatus(msgState);
            }
        }
    }

    @Override
    public void onStarted() {
        busy = true;
    }

    /**
     * Runs once per recorder buffer; the original samples continue on when pitch scaling is
     * skipped or yields an out-of-range count.
     */
    @Override
    public void onBufferReady(short[] buffer, int validSize, int sampleRate, PianoChecker checker) {
        long st = System.nanoTime();
        // pitch (sub mode 4 is left unscaled)
        if (checker != null && subMode != 4 && checker.getPitchScale() != 1.0f) {
            int fftWin = 4096;
            float[] x = new float[validSize];
            // Converts 16-bit samples to floats near [-1, 1]; for example 16384 becomes about 0.5.
            for (int i = 0; i < x.length; i++) x[i] = buffer[i] / 32767f;
            float[] y = new float[fftWin];
            int validCount = checker.scalePitch(x, x.length, y, fftWin);
            if (validCount > 0 && validCount <= fftWin) {
                // cache all valid array
                short[] newBuffer = new short[validCount];
                for (int i = 0; i < validCount; i++) {
                    // Clamps to the short range [-32768, 32767]; for example y = 1.2 gives about
                    // 39320, which is stored as 32767.
                    newBuffer[i] = (short) Math.min(Math.max(y[i] * 32767f, -Short.MAX_VALUE - 1), Short.MAX_VALUE);
                }
                buffer = newBuffer;
            }
        }
        // pitch end
        short[] copy = Arrays.copyOf(buffer, buffer.length); // copy PCM
        // record write
        if (writer != null) {
            writer.feedSamples(copy, sampleRate);
        }
        // speX: timestamp of the first sample, assuming 16 kHz
        if (specXTask != null) {
            // The buffer's duration is subtracted in integer milliseconds; for example 1600
            // samples give 1000*1600/16000 = 100 ms earlier. The last argument is the time spent
            // in this callback so far.
            AudioChunk chunk = new AudioChunk(buffer, System.currentTimeMillis() - 1000*buffer.length/16000, busy, System.nanoTime()-st);
            DoubleBuffer pcmBuffer = specXTask.audioQueue;
            // The spare list is shared with the recognizer's thread, so it is only touched under
            // this lock.
            pcmBuffer.lock.lock();
            pcmBuffer.spare.add(chunk);
            pcmBuffer.lock.unlock();
            specXTask.signal();
        }
        busy = false;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onRecordConfig(int audioFormat, int sampleRateInHz, int channels) {
        // Drops the timer of an earlier configuration so that no more than one five-minute saver
        // is active.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        // Any non-empty encoding, such as the "aac" set by begin() for modes other than 1, just
        // opens the writer with uploads off.
        if (!TextUtils.equals(encoding, "")) {
            openWriter(audioFormat, sampleRateInHz, channels);
            uploadEnabled = false;
            return;
        }
        // Switching encoding to "aac" makes the writer encode AAC and sends any later
        // configuration in this session down the branch above.
        uploadEnabled = true;
        encoding = "aac";
        uploadThread = new RecognizeThread("upload Thread");
        // The thread is started before its looper is read for the handler.
        uploadThread.start();
        uploadThread.pendingFiles = new ArrayList<>();
        uploadThread.handler = new RecognizeThread.RecognizeHandler(uploadThread.getLooper(), uploadThread);
        openWriter(audioFormat, sampleRateInHz, channels);
        // runs every five minutes while the predicate holds
        timerDisposable = Observable.interval(5L, 5L, TimeUnit.MINUTES)
                .takeWhile(new RecordSaver(this, 0))
                .subscribe(new RecordSaver(this, 1));
    }

    /**
     * Each call creates a fresh output file, and recording starts at once so that samples from
     * onBufferReady land in it.
     */
    public final void openWriter(int audioFormat, int sampleRateInHz, int channels) {
        outputFile = CacheDirs.createRecordFile(appContext);
        writer = RecordWriterFactory.create(outputFile, tag, channels, audioFormat, sampleRateInHz, encoding);
        writer.startRecording();
    }


    /**
     * Detaches the recorder's callbacks so that no further events arrive here, then marks the
     * recognizer stopped and signals it so that a waiting loop sees the flag. quitSafely lets
     * messages already queued run before the thread ends. The spectrum buffer, upload thread and
     * timer are left as they are.
     */
    public void release() {
        if (engine != null) {
            AudioRecorder recorder = (AudioRecorder) engine;
            recorder.stop();
            recorder.listener = null;
            recorder.statusCallback = null;
        }
        if (writer != null) {
            writer.cancelRecording();
        }
        if (specXTask != null) {
            specXTask.stopped = true;
            specXTask.signal();
            HandlerThread workerThread = specXTask.handlerThread;
            if (workerThread != null) {
                workerThread.quitSafely();
            }
            specXTask.handlerThread = null;
            specXTask.handler = null;
            specXTask.listener = null;
        }
        engine = null;
        writer = null;
        specXTask = null;
        busy = false;
        view = null;
    }

    /**
     * A zero scale is ignored; otherwise it is stored for future recorders and applied to the live
     * recorder and its checker.
     */
    public void setPitchScale2(float scale) {
        if (scale == 0) {
            return;
        }
        this.pitchScale = scale;
        if (engine != null) {
            AudioRecorder recorder = (AudioRecorder) engine;
            recorder.pitchScale = scale;
            PianoChecker pianoChecker = recorder.pianoChecker;
            if (pianoChecker != null) {
                pianoChecker.setPitchScale(scale);
            }
        }
    }


    /**
     * Starts a session only when no recorder exists or it is not recording; otherwise it reports
     * status 1 through statusCallback and changes nothing.
     */
    public void begin(int source, int mode, int subMode, float gain, RecognizeTarget view, String tag,
                      ByteBuffer strByteBuffer, RecordCallbacks.StatusCallback statusCallback) {
        if (engine == null || !((AudioRecorder) engine).isRecording()) {
            // release() always leaves engine null, so a new recorder is built for every session.
            release();
            if (engine == null) {
                AudioRecorder recorder = new AudioRecorder(null);
                // Fixed at 16 kHz, which onBufferReady relies on when it computes chunk
                // timestamps.
                recorder.sampleRate = 16000;
                recorder.recordingState = 0;
                recorder.listener = null;
                (recorder.pianoChecker = new PianoChecker(recorder.sampleRate)).setPitchScale(recorder.pitchScale);
                engine = recorder;
                recorder.listener = this;
                recorder.pitchScale = pitchScale;
                PianoChecker pianoChecker = recorder.pianoChecker;
                if (pianoChecker != null) {
                    pianoChecker.setPitchScale(pitchScale);
                }
            }
            // finishRecording clears this, so a new buffer is created for the first session after
            // each finish.
            if (spectrumBuffer == null) {
                spectrumBuffer = new SpectrumBuffer();
            }
            this.view = view;
            // Encoding follows the mode passed to this call.
            this.encoding = mode == 1 ? "" : "aac";
            this.mode = mode;
            this.subMode = subMode;
            this.tag = tag;
            // combine decode
            if (strByteBuffer != null && engine != null && !((AudioRecorder) engine).isRecording()) {
                // release() has already set specXTask to null, so a new RecognizeEngine is created
                // here.
                if (specXTask == null) {
                    specXTask = new RecognizeEngine(spectrumBuffer, view);
                } else {
                    specXTask.config = spectrumBuffer;
                    specXTask.listener = view;
                }
                specXTask.mode = this.mode;
                specXTask.modelType = this.subMode;
                // Clamps gain to [0.01, 1]; for example 1.5 becomes 1.0 and 0 becomes 0.01.
                specXTask.gain = Math.min(1.0f, Math.max(.01f, gain));
                boolean result = true;
                RecognizeEngine task = specXTask;
                try {
                    if (task.interpreter == null) {
                        // Mode 1 with model type 4 loads the bytes through GZReader, where a
                        // non-zero result is reported to the view with the reader's error text.
                        // Every other combination builds a TensorFlow Lite interpreter.
                        if (task.modelType == 4 && task.mode == 1) {
                            int load = GZReader.load(strByteBuffer);
                            GZReader.error();
                            if (load != 0) {
                                GZReader.error();
                                RecognizeTarget listener = task.listener;
                                if (listener != null) {
                                    RecognizeException exception = new RecognizeException(
                                            "GZReader.load failed [" + GZReader.error() + "]", task.mode, task.modelType);
                                    RecognizeContract.View recognizeView = ((RecognizePresenter) listener).view;
                                    if (recognizeView != null) {
                                        recognizeView.onError(exception);
                                    }
                                }
                                result = false;
                            }
                        } else {
                            // The second dimension of the first output tensor gives the frame
                            // length.
                            task.frameLength = (task.interpreter = new Interpreter(strByteBuffer, task.options)).getOutputTensor(0).shape()[1];
                            Interpreter interpreter = task.interpreter;
                            // the model input holds 229 values per frame
                            int frameCount = interpreter.getInputTensor(0).shape()[0] / 229;
                            SpectrumBuffer config = task.config;
                            // The engine is reconfigured only when the model's frame count differs
                            // from the buffer's.
                            if (config != null && config.frameCount != frameCount) {
                                task.configureModel(frameCount, config);
                            }
                            config = task.config;
                            if (config != null) {
                                task.hopCount = config.hopCount;
                                // Sizes the input array to frameCount * 229 floats and the frame
                                // array to the buffer's output frame count * 229.
                                int inputLength = config.frameCount * 229;
                                task.audioBuffer = new float[inputLength];
                                task.inputLength = inputLength;
                                task.frameBuffer = new float[config.outputFrameCount() * 229];
                                Arrays.toString(task.interpreter.getOutputTensor(0).shape());
                                task.interpreter.getOutputTensor(0);
                            } else {
                                // Without a spectrum buffer the load counts as failed, although
                                // the interpreter stays assigned.
                                result = false;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                    RecognizeTarget listener = task.listener;
                    if (listener != null) {
                        RecognizeException exception = new RecognizeException(e, task.mode, task.modelType);
                        RecognizeContract.View recognizeView = ((RecognizePresenter) listener).view;
                        if (recognizeView != null) {
                            recognizeView.onError(exception);
                        }
                    }
                    e.getMessage();
                    e.printStackTrace();
                    task.interpreter = null;
                    result = false;
                }
                Logger.log("SpecXRecordManager", "specXTask.initTfModel " + result, "D");
                // The worker thread and its handler are started even when loading failed; each is
                // created only if it is missing.
                specXTask.stopped = false;
                specXTask.signal();
                if (specXTask.handlerThread == null) {
                    (specXTask.handlerThread = new HandlerThread("SpecX Thread")).start();
                }
                if (specXTask.handler == null) {
                    specXTask.handler = new RecognizeHandler(specXTask, specXTask.handlerThread.getLooper());
                }
                specXTask.handler.sendEmptyMessage(273);
            }
            ((AudioRecorder) engine).start3(appContext, null, source, statusCallback);
            if (uploadThread != null) {
                // An upload thread left from an earlier session reports to the new view.
                uploadThread.listener = view;
            }
            finished = false;
        } else {
            if (statusCallback != null) {
                statusCallback.onStatus(1, "already in recording");
            }
        }
    }

    /**
     * Returns the file the writer saved, or null when there was no writer.
     */
    public File finishRecording() {
        System.currentTimeMillis();
        // recorder, recognizer and writer each count down once when stopped
        latch = new CountDownLatch(3);
        // Each missing component counts the latch down at once; for example, with no recognizer
        // and no writer only the recorder's count remains.
        if (engine != null) {
            ((AudioRecorder) engine).stopLatch = latch;
        } else {
            latch.countDown();
        }
        if (specXTask != null) {
            specXTask.doneLatch = latch;
        } else {
            latch.countDown();
        }
        if (writer != null) {
            writer.setStopLatch(latch);
        } else {
            latch.countDown();
        }
        // The next begin() then creates a new spectrum buffer.
        spectrumBuffer = null;
        if (engine != null) {
            ((AudioRecorder) engine).stop();
        }
        File saveFile = null;
        if (writer != null) {
            saveFile = writer.stopRecording();
            // A non-empty file is queued for upload; the second message is sent either way while
            // uploads are enabled.
            if (uploadEnabled && uploadThread != null) {
                if (saveFile.length() > 0) {
                    ArrayList<File> files = uploadThread.pendingFiles;
                    if (files != null) {
                        files.add(saveFile);
                        uploadThread.handler.sendEmptyMessage(1);
                    }
                }
                uploadThread.handler.sendEmptyMessage(2);
                finished = true;
            }
        }
        busy = false;
        if (specXTask != null) {
            specXTask.stopped = true;
            specXTask.signal();
        }
        // Clearing the view stops further UI updates from this session's callbacks.
        view = null;
        if (latch != null) {
            try {
                // Waits at most 500 ms and returns the file whether or not all three counts
                // reached zero; an interruption is only logged.
                latch.await(500, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        latch = null;
        System.currentTimeMillis();
        return saveFile;
    }
}
