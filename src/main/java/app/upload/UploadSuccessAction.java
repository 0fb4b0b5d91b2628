package app.upload;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import io.reactivex.functions.Consumer;
import logging.Logger;
import io.reactivex.ObservableEmitter;

/**
 * Handles one upload result for key. The callback must be an ObservableEmitter, and it
 * completes only when the view is an activity.
 */
public final class UploadSuccessAction implements Consumer {
    public final ImageUploadPresenter presenter;
    public final ObservableEmitter callback;
    public final String key;
    public final boolean isClassAudio;

    public UploadSuccessAction(ImageUploadPresenter presenter, ObservableEmitter callback, String key, boolean isClassAudio) {
        this.presenter = presenter;
        this.callback = callback;
        this.key = key;
        this.isClassAudio = isClassAudio;
    }

    /**
     * Success emits the key then completes, shows the path on the view and logs. Failure shows
     * code -105 with the upload's message and sends nothing to the emitter, so a subscriber gets
     * no value or error from this path.
     */
    @Override
    public final void accept(Object result) throws IOException {
        UploadResult uploadResult = (UploadResult) result;
        if (uploadResult.success) {
            if (presenter.view instanceof AppCompatActivity && callback != null) {
                ObservableEmitter emitter = (ObservableEmitter) callback;
                emitter.onNext(key);
                emitter.onComplete();
            }
            // presenter.view must be non-null here and in the failure branch.
            presenter.view.showUploadPath(key);
            Logger.log("UploadManager", isClassAudio ? "saveClassAudio success" : "uploadSuccess success", "E");
        } else {
            presenter.view.showUploadError(-105, uploadResult.message);
        }
    }
}
