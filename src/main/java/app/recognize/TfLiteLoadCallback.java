package app.recognize;

import bus.RxBus;
import emitters.TaskSource;
import eventbus.EventSubject;
import reactive.TaskCallback;
import app.tflite.TFLiteByteBufferInfo;
import app.tflite.TFLiteLoader;

/**
 * Bridges TFLiteLoader results to a task emitter. The callback must be a TaskSource.TaskEmitter,
 * or every method throws ClassCastException.
 */
public class TfLiteLoadCallback implements TFLiteLoader.LoadCallback {

    public final TaskCallback callback;

    public TfLiteLoadCallback(RecognizePresenter presenter, TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String error) {
        ((TaskSource.TaskEmitter) callback).onError(new RuntimeException(error));
    }

    @Override
    public void onLoaded(TFLiteByteBufferInfo tfLiteByteBufferInfo) {
        // Success emits the value, then completes, then publishes a CallState on RxBus. The type-5
        // handler in RecognizeEventConsumer reads its path and model type. A null result becomes
        // an error, so subscribers never receive null.
        if (tfLiteByteBufferInfo != null) {
            ((TaskSource.TaskEmitter) callback).onSuccess(tfLiteByteBufferInfo);
            ((TaskSource.TaskEmitter) callback).onComplete();
            CallState callState = new CallState(5);
            callState.message = tfLiteByteBufferInfo.path;
            callState.state = tfLiteByteBufferInfo.type;
            ((EventSubject) RxBus.getInstance().subject).onNext(callState);
        } else {
            ((TaskSource.TaskEmitter) callback).onError(new NullPointerException("tfLiteByteBufferInfo is null"));
        }
    }
}
