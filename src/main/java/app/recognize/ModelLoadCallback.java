/*
 * Bridges TFLiteLoader's callback to an Rx emitter. A loaded model is emitted once and the stream
 * completes, and a load failure ends the stream with an error.
 */
package app.recognize;

import app.tflite.TFLiteByteBufferInfo;
import app.tflite.TFLiteLoader;

import io.reactivex.ObservableEmitter;

/**
 * Hands the model that ModelLoader loaded for a RecognizePresenter to the waiting emitter.
 */
public final class ModelLoadCallback implements TFLiteLoader.LoadCallback {
    public final RecognizePresenter presenter;
    public final ObservableEmitter<TFLiteByteBufferInfo> emitter;

    public ModelLoadCallback(RecognizePresenter presenter, ObservableEmitter<TFLiteByteBufferInfo> emitter) {
        this.presenter = presenter;
        this.emitter = emitter;
    }

    @Override
    public void onLoaded(TFLiteByteBufferInfo info) {
        // A null info becomes an error instead of being emitted, because RxJava 2 rejects null
        // items.
        if (info == null) {
            emitter.onError(new NullPointerException("TFLiteByteBufferInfo is null"));
            return;
        }
        emitter.onNext(info);
        emitter.onComplete();
    }

    @Override
    public void onError(String msg) {
        // The loader's text message is wrapped in a RuntimeException.
        emitter.onError(new RuntimeException(msg));
    }
}
