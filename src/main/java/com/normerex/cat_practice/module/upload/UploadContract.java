/*
 * Declares the upload screen's view callbacks for errors, the uploaded XML path and the final
 * result. By default a failed token request ends the upload with onUploadFinished(false), and
 * success calls nothing.
 */
package com.normerex.cat_practice.module.upload;

import androidx.lifecycle.LifecycleOwner;

import app.upload.ProgressCallback;

import java.io.IOException;

public interface UploadContract {
    interface View extends ProgressCallback, LifecycleOwner {
    void showUploadError(int request, String error);
    void showUploadPath(String xmlPath) throws IOException;

    void onUploadFinished(boolean success);

    /**
     * 上传凭证的请求结果；失败时上传就此结束
     */
    default void onBackupTokenResult(boolean success) {
        if (!success) {
            onUploadFinished(false);
        }
    }
}
}
