package app.upload;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import app.functions.ActionCallback;
import app.log.Logger;
import app.observable.UploadCallbacks;
import app.rx.TaskCallback;

/**
 * Handles one upload result for key. The callback must be an UploadCallbacks.Emitter, and it
 * completes only when the view is an activity.
 */
public final class UploadSuccessAction implements ActionCallback {
    public final ImageUploadPresenter presenter;
    public final TaskCallback callback;
    public final String key;
    public final boolean isClassAudio;

    public UploadSuccessAction(ImageUploadPresenter presenter, TaskCallback callback, String key, boolean isClassAudio) {
        this.presenter = presenter;
        this.callback = callback;
        this.key = key;
        this.isClassAudio = isClassAudio;
    }

    @Override
    public final void accept(Object result) throws IOException {
        UploadResult uploadResult = (UploadResult) result;
        // presenter.view must be non-null in both branches.
        if (uploadResult.success) {
            if (presenter.view instanceof AppCompatActivity && callback != null) {
                UploadCallbacks.Emitter emitter = (UploadCallbacks.Emitter) callback;
                emitter.onNext(key);
                emitter.onComplete();
            }
            presenter.view.showUploadPath(key);
            Logger.log("UploadManager", isClassAudio ? "saveClassAudio success" : "uploadSuccess success", "E");
        } else {
            // A failure is reported as code -105, and the emitter is neither completed nor
            // errored.
            presenter.view.showUploadError(-105, uploadResult.message);
        }
    }
}
