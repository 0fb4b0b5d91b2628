/*
 * RxJava consumer pair that TFLiteLoader uses to end a model load: mode 0 handles the emitted
 * TFLiteByteBufferInfo, and any other mode handles the Throwable from the stream. Both log first
 * and then forward to the LoadCallback when one is given.
 */
package app.tflite;

import android.util.Log;

import io.reactivex.functions.Consumer;
import app.record.RecordWriterFactory;

public final class TFLiteLoadConsumer implements Consumer {

    public final int mode;

    public final TFLiteLoader.LoadCallback callback;

    public TFLiteLoadConsumer(TFLiteLoader.LoadCallback loadCallback, int mode) {
        this.mode = mode;
        this.callback = loadCallback;
    }


    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                TFLiteLoader.LoadCallback loadCallback = this.callback;
                TFLiteByteBufferInfo tFLiteByteBufferInfo = (TFLiteByteBufferInfo) obj;
                // A null result is still logged and forwarded to onLoaded, so callbacks must
                // accept null.
                Log.i("TFLiteLoader", "onLoadSuccess: " + (tFLiteByteBufferInfo != null ? tFLiteByteBufferInfo.toString() : " byteBuffer is null"));
                if (loadCallback != null) {
                    loadCallback.onLoaded(tFLiteByteBufferInfo);
                    return;
                }
                return;
            default:
                TFLiteLoader.LoadCallback loadCallback2 = this.callback;
                Throwable th = (Throwable) obj;
                // The stack trace text is built twice, once for the log and once for onError.
                Log.e("TFLiteLoader", "on error: " + RecordWriterFactory.getStackTraceString(th));
                if (loadCallback2 != null) {
                    loadCallback2.onError(RecordWriterFactory.getStackTraceString(th));
                    return;
                }
                return;
        }
    }
}
