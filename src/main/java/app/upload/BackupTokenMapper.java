/*
 * Maps values for an upload presenter; the type chosen at construction picks the branch. Type 0
 * turns a LocalMedia item into an Observable built from a CallbackDispatcher and subscribed on the
 * io scheduler. Any other type treats the input as a Throwable from the backup token request and
 * reports failure.
 */
package app.upload;

import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.module.upload.UploadContract;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.functions.Function;
import logging.Logger;
import app.recognize.CallbackDispatcher;
import app.record.RecordWriterFactory;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public final class BackupTokenMapper implements Function {
    public final int type;
    public final ImageUploadPresenter owner;

    public BackupTokenMapper(ImageUploadPresenter owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object data) {
        switch (this.type) {
            case 0: {
                LocalMedia media = (LocalMedia) data;
                // subscribeOn moves the dispatcher's work onto io threads, off the caller's
                // thread.
                return Observable.create(new CallbackDispatcher(owner, media)).subscribeOn(Schedulers.io());
            }
            // Any type other than 0, not just 1, takes this branch, so a LocalMedia passed here
            // fails the Throwable cast.
            default: {
                Throwable e = (Throwable) data;
                Logger.log("UploadManager", "getBackupToken error" + RecordWriterFactory.getStackTraceString(e), "D");
                UploadContract.View view = owner.view;
                if (view != null) {
                    view.onBackupTokenResult(false);
                }
                // The error becomes a value: a response with code -103 whose message is the stack
                // trace, after the view has already been told false.
                BaseResponse response = new BaseResponse<>();
                response.setCode(-103);
                response.setMessage(RecordWriterFactory.getStackTraceString(e));
                return response;
            }
        }
    }
}
