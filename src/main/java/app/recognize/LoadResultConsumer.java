/*
 * Reacts to the outcome of a model preload as an RxJava Consumer: with kind 0 it receives the
 * loaded model, and with any other kind it receives the error. A non-null model starts the
 * presenter's recorder directly with the model's byte buffer. A null model or an error falls back
 * to ModelLoader.startRecognize, which selects and loads the model afresh and then starts the same
 * recorder. Both paths take sourceType, instrumentType and speedScale from the shared presenter
 * and pass on the same status callback.
 */
package app.recognize;

import audio.RecordCallbacks;
import io.reactivex.functions.Consumer;
import app.util2.SpManager;
import app.util2.MiscUtils;
import logging.Logger;
import app.piano.calibration.SpecXRecordManager;
import app.tflite.TFLiteByteBufferInfo;

public final class LoadResultConsumer implements Consumer {

    /**
     * Selects the role of accept: 0 means it gets the model load result, and any other value means
     * it gets the Throwable from a failed load.
     */
    public final int kind;
    public final RecognizePresenter presenter;
    public final RecordCallbacks.StatusCallback callback;

    public LoadResultConsumer(RecognizePresenter presenter, RecordCallbacks.StatusCallback callback, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                final TFLiteByteBufferInfo loadResult = (TFLiteByteBufferInfo) obj;
                if (loadResult != null) {
                    MiscUtils.putTimedLog(false, "3", "模型下载成功，开启录音");
                    Logger.log("RecognizePresenter", "##### load model success [" + loadResult.toString() + "] start #####", "D");
                    presenter.view.getLifecycle();
                    SpecXRecordManager recorder = presenter.recorder;
                    Logger.log("RecognizeRecorder", "onLoadSuccess: " + loadResult.toString(), "D");
                    // Instrument type 1 always records at scale 1f, and any other type passes
                    // speedScale through. For example, 0.8 stays 0.8 for type 2 but becomes 1f for
                    // type 1. The presenter is the recording target, and the model's byte buffer
                    // is the model input.
                    recorder.begin(
                            0,
                            presenter.sourceType,
                            presenter.instrumentType,
                            presenter.instrumentType == 1 ? 1f : presenter.speedScale,
                            presenter,
                            null,
                            loadResult.byteBuffer,
                            callback);
                } else {
                    MiscUtils.putTimedLog(false, "3", "模型下载失败，重新下载");
                    Logger.log("RecognizePresenter", "##### load model failed restart #####", "E");
                    // The retry uses the stored model level, or 1 when none is saved. If that
                    // retry also fails, startRecognize reports status 2 through callback rather
                    // than trying again.
                    final int modelLevel = SpManager.getInstance().getInt("gz_model_level", 1);
                    ModelLoader.startRecognize(
                            presenter.appContext,
                            presenter.view.getLifecycle(),
                            presenter.recorder,
                            presenter.sourceType,
                            presenter.instrumentType,
                            presenter.speedScale,
                            modelLevel,
                            presenter,
                            null,
                            callback
                    );
                }

                break;
            // An error restarts loading exactly like the null-result branch above.
            default:
                final Throwable error = (Throwable) obj;
                MiscUtils.putTimedLog(false, "3", "模型下载失败，重新下载");
                Logger.log("RecognizePresenter", "##### load model failed restart #####", "E");
                final int modelLevel = SpManager.getInstance().getInt("gz_model_level", 1);
                ModelLoader.startRecognize(
                        presenter.appContext,
                        presenter.view.getLifecycle(),
                        presenter.recorder,
                        presenter.sourceType,
                        presenter.instrumentType,
                        presenter.speedScale,
                        modelLevel,
                        presenter,
                        null,
                        callback
                );
        }
    }
}
