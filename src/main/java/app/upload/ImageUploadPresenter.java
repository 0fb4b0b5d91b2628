package app.upload;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.normerex.cat_practice.bean.CosTokenBean;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.upload.UploadContract;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Process-wide uploader to Tencent COS. Each upload first asks the server for a COS token
 * (getCosToken), then hands the file to a CosUploadModel; results go to view on the main thread.
 * A screen sets view (or callback) before it starts an upload.
 */
public class ImageUploadPresenter {
    public static volatile ImageUploadPresenter instance;

    /**
     * Receives the results of the uploads that follow.
     */
    public UploadContract.View view;
    /**
     * When set, the next single upload reports to it instead of view.
     */
    public UploadContract.View callback;
    public boolean uploading;
    /**
     * Sticky: once an image is uploaded, later uploads are sent as images until it is cleared.
     */
    public boolean isImage;
    /**
     * The running multi-image upload.
     */
    public Disposable disposable;

    public static ImageUploadPresenter getInstance() {
        if (instance == null) {
            synchronized (ImageUploadPresenter.class) {
                if (instance == null) {
                    instance = new ImageUploadPresenter();
                }
            }
        }
        return instance;
    }

    /**
     * Uploads file (a File, or null for none) under key. type 1 is audio, 2 is an image.
     */
    public void upload(File file, String key, int type, boolean isClassAudio) {
        start(file, key, type, 0, isClassAudio);
    }

    /**
     * Uploads bytes under key, failing once timeoutSec seconds pass without a result.
     */
    public void upload(byte[] buf, String key, int type, int timeoutSec, boolean isClassAudio, Object extra) {
        start(buf, key, type, timeoutSec, isClassAudio);
    }

    public void uploadImage(File file, String key, int type, boolean isClassAudio) {
        isImage = true;
        start(file, key, type, 0, isClassAudio);
    }

    /**
     * Uploads the picked photos one after another; callback gets every key once all are stored.
     * Each photo is started on the UI thread of view, which must be an activity.
     */
    public void upload(List<LocalMedia> list, UploadCallback callback) {
        isImage = true;
        disposable = Observable.fromIterable(list)
                .concatMap(new BackupTokenMapper(this, 0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UrlCollector(this, new ArrayList<String>(), list, callback),
                        e -> callback.onError(((Throwable) e).getMessage()),
                        new BackupTokenConsumer(this, 1));
    }

    /**
     * Same as upload(List, UploadCallback), for a page that is not an upload view.
     */
    public void uploadImages(List<LocalMedia> list, UploadCallback callback) {
        isImage = true;
        disposable = Observable.fromIterable(list)
                .concatMap(media -> Observable.<Object>create(emitter -> uploadMedia(media, emitter)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UrlCollector(this, new ArrayList<String>(), list, callback),
                        e -> callback.onError(e.getMessage()),
                        new BackupTokenConsumer(this, 1));
    }

    /**
     * Uploads one picked photo and emits its key, then completes; a failure goes to onError.
     */
    public void uploadMedia(LocalMedia media, ObservableEmitter<Object> emitter) {
        String path = media.isCompressed() ? media.getCompressPath()
                : SdkVersionUtils.isQ() ? media.getAndroidQToPath() : media.getRealPath();
        String name = path == null ? "" : new File(path).getName();
        int dot = name.lastIndexOf('.');
        String key = "image/" + UUID.randomUUID() + (dot >= 0 ? name.substring(dot) : ".jpg");
        request(path == null ? null : new File(path), key, 2).subscribe(result -> {
            if (result.success) {
                emitter.onNext(key);
                emitter.onComplete();
            } else {
                emitter.onError(new UploadException(-105, result.message));
            }
        }, emitter::onError);
    }

    private void start(Object file, String key, int type, int timeoutSec, boolean isClassAudio) {
        if (callback != null) {
            view = callback;
            callback = null;
        }
        uploading = true;
        Observable<UploadResult> upload = request(file, key, type);
        if (timeoutSec > 0) {
            upload = upload.timeout(timeoutSec, TimeUnit.SECONDS, AndroidSchedulers.mainThread());
        }
        upload.doOnEach(notification -> uploading = false)
                .subscribe(new UploadSuccessAction(this, null, key, isClassAudio),
                        new UploadErrorAction(this, isClassAudio, null));
    }

    /**
     * Fetches a COS token, then uploads file under key; the one result arrives on the main thread.
     */
    private Observable<UploadResult> request(Object file, String key, int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        return RetrofitClient.getApiService().getCosToken(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new BackupTokenConsumer(this, 0))
                .onErrorReturn(new BackupTokenMapper(this, 1))
                .flatMap(data -> {
                    BaseResponse response = (BaseResponse) data;
                    if (!response.isSuccess() || response.getResult() == null) {
                        return Observable.error(new UploadException(response.getCode(), response.getMessage()));
                    }
                    UploadModel model = new UploadProgressReporter((CosTokenBean) response.getResult(), view).model;
                    model.initTransferManager();
                    model.uploadFile(file, key, isImage ? 2 : type);
                    if (((CosUploadModel) model).uploadTask == null) {
                        return Observable.error(new UploadException(-104, "upload file is null"));
                    }
                    return model.createUploadObservable(key);
                })
                .take(1)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
