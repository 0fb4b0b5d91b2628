/*
 * Handles the backup token response for an upload presenter and tears down its subscription.
 * accept() logs the response and reports success or failure to the presenter's view. run()
 * disposes the presenter's disposable if it is still live and drops the view reference, so later
 * accept() calls reach no view.
 */
package app.upload;

import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.module.upload.UploadContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import logging.Logger;

public final class BackupTokenConsumer implements Consumer, Action {
    public final ImageUploadPresenter presenter;

    public BackupTokenConsumer(ImageUploadPresenter presenter, int i) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object data) {
        BaseResponse response = (BaseResponse) data;
        // Logging needs a non-null result, because its toString() is called.
        if (response != null && response.getResult() != null) {
            Logger.log("UploadManager",
                    "getBackupToken successcode = " + response.getCode()
                            + "data = " + response.getResult().toString(), "D");
        }
        UploadContract.View view = presenter.view;
        if (view != null) {
            // Success requires all three: a response, a success flag and a non-null result. A
            // successful response with a null result reports false.
            view.onBackupTokenResult(response != null && response.isSuccess() && response.getResult() != null);
        }
    }

    @Override
    public void run() {
        Disposable disposable = presenter.disposable;
        if (disposable != null && !disposable.isDisposed()) {
            presenter.disposable.dispose();
        }
        // Cleared after disposal so a null view makes accept() skip reporting.
        presenter.view = null;
    }
}
