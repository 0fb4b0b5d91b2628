/*
 * Handles an upload failure for a presenter: logs it, shows upload errors on the view and forwards
 * the throwable to an emitter.
 */
package app.upload;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.functions.Consumer;
import logging.Logger;
import io.reactivex.ObservableEmitter;

public final class UploadErrorAction implements Consumer {
    public final ImageUploadPresenter presenter;
    public final boolean isClassAudio;
    public final ObservableEmitter callback;

    public UploadErrorAction(ImageUploadPresenter presenter, boolean isClassAudio, ObservableEmitter callback) {
        this.presenter = presenter;
        this.isClassAudio = isClassAudio;
        this.callback = callback;
    }

    @Override
    public final void accept(Object result) {
        Throwable e = (Throwable) result;
        Logger.log("UploadManager",
                (isClassAudio ? "saveClassAudio failed" : "uploadAudio failed") + e.getMessage(), "E");
        if (e instanceof UploadException) {
            // Only UploadException shows an error on the view, with code -102; presenter.view must
            // be non-null here. Other throwables are only logged and forwarded.
            presenter.view.showUploadError(-102, e.getMessage());
        }
        // The emitter fails only when the view is an AppCompatActivity and an emitter was given.
        if (presenter.view instanceof AppCompatActivity && callback != null) {
            ((ObservableEmitter) callback).onError(e);
        }
    }
}
