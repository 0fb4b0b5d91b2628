package app.upload;

import androidx.appcompat.app.AppCompatActivity;

import app.functions.ActionCallback;
import app.log.Logger;
import app.observable.UploadCallbacks;
import app.rx.TaskCallback;

public final class UploadErrorAction implements ActionCallback {
    public final ImageUploadPresenter presenter;
    public final boolean isClassAudio;
    public final TaskCallback callback;

    public UploadErrorAction(ImageUploadPresenter presenter, boolean isClassAudio, TaskCallback callback) {
        this.presenter = presenter;
        this.isClassAudio = isClassAudio;
        this.callback = callback;
    }

    @Override
    public final void accept(Object result) {
        // The value must be a Throwable.
        Throwable e = (Throwable) result;
        Logger.log("UploadManager",
                isClassAudio ? "saveClassAudio failed" : "uploadAudio failed" + e.getMessage(), "E");
        // Only UploadException reaches the view, as code -102. Other errors go only to the
        // emitter.
        if (e instanceof UploadException) {
            presenter.view.showUploadError(-102, e.getMessage());
        }
        // The emitter gets the error only when the view is an activity.
        if (presenter.view instanceof AppCompatActivity && callback != null) {
            ((UploadCallbacks.Emitter) callback).onError(e);
        }
    }
}
