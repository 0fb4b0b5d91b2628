/*
 * RxJava consumer for model loading whose mode selects its input: mode 0 takes a TFLiteFileInfo,
 * and any other mode takes a Throwable. When a listener is present it must be a
 * ModelManager.LoadListener, because both branches cast it to that type.
 */
package app.tflite;

import android.util.Log;

import java.util.Objects;

import io.reactivex.functions.Consumer;
import model.ModelConfig;
import model.ModelManager;
import app.record.RecordWriterFactory;

public final class TFLiteErrorConsumer implements Consumer {

    public final int mode;

    public final TFLiteLoader.LoadFailureListener listener;

    public TFLiteErrorConsumer(TFLiteLoader.LoadFailureListener loadFailureListener, int mode) {
        this.mode = mode;
        this.listener = loadFailureListener;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                TFLiteLoader.LoadFailureListener loadFailureListener = this.listener;
                TFLiteFileInfo tFLiteFileInfo = (TFLiteFileInfo) obj;
                // With a listener, the file branch and the no-file branch both only require the
                // owning manager's config to be non-null, and throw NullPointerException
                // otherwise.
                if (tFLiteFileInfo != null && tFLiteFileInfo.file != null) {
                    if (loadFailureListener != null) {
                        ModelConfig config = ((ModelManager.LoadListener) loadFailureListener).this$0.config;
                        tFLiteFileInfo.toString();
                        Objects.requireNonNull(config);
                    }
                } else if (loadFailureListener != null) {
                    Objects.requireNonNull(((ModelManager.LoadListener) loadFailureListener).this$0.config);
                }
                return;
            default:
                TFLiteLoader.LoadFailureListener loadFailureListener2 = this.listener;
                Throwable th = (Throwable) obj;
                // The full stack trace is logged and then passed as a string to the listener's
                // onError; with no listener the error is only logged.
                Log.e("TFLiteLoader", "on error: " + RecordWriterFactory.getStackTraceString(th));
                if (loadFailureListener2 != null) {
                    ((ModelManager.LoadListener) loadFailureListener2).onError(RecordWriterFactory.getStackTraceString(th));
                    return;
                }
                return;
        }
    }
}
