package app.upload;

import io.reactivex.Observable;

/**
 * Uploads one object: initTransferManager, then uploadFile, then createUploadObservable for the
 * result.
 */
public interface UploadModel {
    void initTransferManager();

    void uploadFile(Object file, String key, int type);

    Observable<UploadResult> createUploadObservable(String key);
}
