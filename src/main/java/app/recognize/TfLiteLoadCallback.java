/*
 * Adapts one TFLiteLoader load to an Observable. A non-null model is emitted once and then
 * completes the stream. A null model or a loader error ends the stream with an error, and a loader
 * error's message is wrapped in a RuntimeException.
 */
package app.recognize;

import bus.RxBus;
import io.reactivex.ObservableEmitter;
import io.reactivex.subjects.Subject;
import app.tflite.TFLiteByteBufferInfo;
import app.tflite.TFLiteLoader;

/**
 * Bridges TFLiteLoader results to a task emitter. The callback must be a ObservableEmitter,
 * or every method throws ClassCastException.
 */
public class TfLiteLoadCallback implements TFLiteLoader.LoadCallback {

    public final ObservableEmitter callback;

    public TfLiteLoadCallback(RecognizePresenter presenter, ObservableEmitter callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String error) {
        ((ObservableEmitter) callback).onError(new RuntimeException(error));
    }

    @Override
    public void onLoaded(TFLiteByteBufferInfo tfLiteByteBufferInfo) {
        if (tfLiteByteBufferInfo != null) {
            ((ObservableEmitter) callback).onNext(tfLiteByteBufferInfo);
            ((ObservableEmitter) callback).onComplete();
            // After a success, a type-5 CallState carrying the model path and source type goes on
            // the RxBus. RecognizeEventConsumer's type-5 branch reads exactly these two fields.
            CallState callState = new CallState(5);
            callState.message = tfLiteByteBufferInfo.path;
            callState.state = tfLiteByteBufferInfo.type;
            ((Subject) RxBus.getInstance().subject).onNext(callState);
        } else {
            ((ObservableEmitter) callback).onError(new NullPointerException("tfLiteByteBufferInfo is null"));
        }
    }
}
