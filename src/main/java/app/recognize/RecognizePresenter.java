/*
 * Holds the settings of one recognition session together with the recorder, and acts as the
 * recording target. LoadResultConsumer and ModelLoader read its fields to start recording once a
 * model is loaded. stop pauses the audio engine and suspends the file writer, and resumeRecord
 * undoes both; each skips whichever part is null.
 */
package app.recognize;

import android.content.Context;

import com.dorrirel.tfrecognize.RecognizeContract;
import com.dorrirel.tfrecognize.RxPreLoader;
import com.normerex.cat_practice.bean.CentralCInfoBean;

import audio.RecognizeTarget;
import audio.RecordCallbacks;
import audio.AudioRecorder;
import app.piano.calibration.SpecXRecordManager;
import app.tflite.TFLiteByteBufferInfo;

public class RecognizePresenter implements RecognizeController, RecognizeTarget {
    public RxPreLoader<TFLiteByteBufferInfo> preLoader;
    public final Context appContext;
    public RecognizeContract.View view;
    public final int sourceType;
    public final int instrumentType;
    public final float speedScale;
    public final SpecXRecordManager recorder;

    public RecognizePresenter(Context context,
                              RecognizeContract.View view,
                              int sourceType,
                              int instrumentType,
                              float speedScale,
                              CentralCInfoBean entity
    ) {
        // Only the application context is kept, so the presenter holds no reference to the
        // caller's context.
        this.appContext = context.getApplicationContext();
        this.view = view;
        this.sourceType = sourceType;
        this.instrumentType = instrumentType;
        this.speedScale = speedScale;
        this.recorder = SpecXRecordManager.getInstance(context);
        // The pitch scale is applied only when a config is given and its center switch is 1;
        // otherwise the recorder keeps whatever scale it already had.
        if (entity != null && entity.getCenterCSwitch() == 1) {
            recorder.setPitchScale2(entity.getFreqOffsetScale());
        }
    }

    public void stop(RecordCallbacks.StatusCallback callback) {
        if (recorder != null) {
            if (recorder.engine != null) {
                ((AudioRecorder) recorder.engine).pause();
            }
            if (recorder.writer != null) {
                recorder.writer.suspendRecording();
            }
        }
    }

    /**
     * Resumes a paused recording: the recorder reports its status to callback, and the file
     * writer carries on.
     */
    public void resumeRecord(RecordCallbacks.StatusCallback callback) {
        if (recorder != null) {
            if (recorder.engine != null) {
                ((audio.AudioRecorder) recorder.engine).resume(recorder.appContext, callback);
            }
            if (recorder.writer != null) {
                recorder.writer.resumeRecording();
            }
        }
    }
}
