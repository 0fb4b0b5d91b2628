/*
 * Bridges RequestExecutor callbacks to an Rx emitter. On success the threshold bean is emitted and
 * the stream completes; an error message is wrapped in a RuntimeException and passed to onError.
 */
package calibration;

import com.normerex.cat_practice.bean.PianoThresholdBean;

import app.startup.RequestExecutor;
import io.reactivex.ObservableEmitter;

public final class PianoThresholdCallback implements RequestExecutor.SuccessCallback, RequestExecutor.ErrorCallback {
    public final ObservableEmitter emitter;

    /**
     * The int argument is ignored, so the instances built with 0 and 1 behave the same.
     */
    public PianoThresholdCallback(ObservableEmitter taskCallback, int i) {
        this.emitter = taskCallback;
    }

    @Override
    public void onSuccess(Object obj) {
        PianoThresholdBean bean = (PianoThresholdBean) obj;
        ObservableEmitter sourceEmitter = (ObservableEmitter) this.emitter;
        sourceEmitter.onNext(bean);
        sourceEmitter.onComplete();
    }

    @Override
    public void onError(String str) {
        RuntimeException error = new RuntimeException(str);
        ((ObservableEmitter) this.emitter).onError(error);
    }
}
