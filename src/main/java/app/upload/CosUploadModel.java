/*
 * Uploads one object to COS and reports progress and outcome. Services are cached per region in
 * CosServiceCache and credential providers in a static map, so models for one region share a
 * client. Calls must run in order: construct, initTransferManager(), uploadFile(), then
 * createUploadObservable(), because each step uses a field the one before sets. Progress goes
 * through UploadProgressListener to the ProgressCallback; the result reaches subscribers as one
 * UploadResult through ResultListener.
 */
package app.upload;

import android.content.Context;

import androidx.annotation.Nullable;

import com.normerex.cat_practice.base.App;
import com.normerex.cat_practice.bean.CosTokenBean;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

import logging.Logger;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CosUploadModel implements UploadModel {

    public final CosXmlService cosService;
    public final ProgressCallback listener;
    public final CosTokenBean tokenBean;
    public COSXMLUploadTask uploadTask;
    public TransferManager transferManager;

    /**
     * Filled alongside CosServiceCache.services under the same region key, so a cached service
     * usually has its provider here.
     */
    private static final Map<String, CosCredentialProvider> credentialProviders = new ConcurrentHashMap<>();

    public CosUploadModel(CosTokenBean tokenBean, ProgressCallback listener) {
        this.tokenBean = tokenBean;
        this.listener = listener;

        Context context = App.getInstance().getApplicationContext();
        // The first model built for a region creates that service. Later models for the region
        // reuse it and hand their token to its credential provider.
        CosXmlService tempService = CosServiceCache.services.get(tokenBean.getRegion());
        CosCredentialProvider cachedProvider = credentialProviders.get(tokenBean.getRegion());
        // Updating only the token keeps the service while credentials fetched later come from this
        // model's token. The region's config still comes from the first model.
        if (tempService != null && cachedProvider != null) {
            cachedProvider.tokenBean = tokenBean;
        }
        // 使用缓存的 CosXmlService
        if (tempService == null) {
            // HTTPS with debugging off, region taken from the token.
            CosXmlServiceConfig config = new CosXmlServiceConfig.Builder()
                    .setRegion(tokenBean.getRegion())
                    .setDebuggable(false)
                    .isHttps(true)
                    .builder();
            // 创建凭证提供者和服务实例
            CosCredentialProvider credentialProvider = new CosCredentialProvider();
            credentialProvider.tokenBean = tokenBean;
            tempService = new CosXmlService(context, config, credentialProvider);

            // 存入缓存
            CosServiceCache.services.put(tokenBean.getRegion(), tempService);
            credentialProviders.put(tokenBean.getRegion(), credentialProvider);
        }
        // 将临时变量赋值给 final 成员变量（只赋值一次）
        this.cosService = tempService;
    }

    public final void uploadFile(Object file, String key, int type) {
        PutObjectRequest putObjectRequest = null;
        if (file instanceof byte[]) {
            byte[] bytes = (byte[]) file;
            putObjectRequest = new PutObjectRequest(tokenBean.getBucket(), key, bytes);
        } else if (file instanceof File) {
            File f = (File) file;
            String localFile = f.getAbsolutePath();
            putObjectRequest = new PutObjectRequest(tokenBean.getBucket(), key, localFile);
        } else if (file instanceof String) {
            String local = (String) file;
            putObjectRequest = new PutObjectRequest(tokenBean.getBucket(), key, local);
        }
        // A null or any other kind of file builds no request; the method returns and uploadTask
        // keeps its previous value.
        if (putObjectRequest == null) {
            return;
        }
        try {
            if (type == 2) {
                putObjectRequest.setRequestHeaders("Content-Type", "image/*", false);
            } else {
                putObjectRequest.setRequestHeaders("Content-Type", "audio/aac", false);
            }

            // Throws NullPointerException if initTransferManager() has not run. The object goes to
            // the bucket of this model's token under the given key.
            uploadTask = transferManager.upload(putObjectRequest, null);
        } catch (CosXmlClientException e) {
            // On a client exception, the error is only printed and uploadTask is not replaced.
            e.printStackTrace();
        }
    }

    /**
     * Builds a default transfer config over this model's service; each call replaces the previous
     * manager.
     */
    public final void initTransferManager() {
        Logger.log("CosUploadModel", "COS 正在上传...", "D");
        TransferConfig transferConfig =
                new TransferConfig.Builder().build();
        transferManager = new TransferManager(cosService, transferConfig);
    }

    /**
     * Needs uploadTask from uploadFile(). The progress listener is attached at once, and the
     * result listener only when a subscriber arrives, so each subscription installs its own
     * ResultListener. The stream emits at most one value and this code never completes or fails
     * it.
     */
    public final Observable<UploadResult> createUploadObservable(String key) {
        uploadTask.setCosXmlProgressListener(new UploadProgressListener(this, key));
        /*
         *     static Observable<T> create(final ObservableOnSubscribe<T> source)
         *     ObservableOnSubscribe<T > : 发送事件源，被观察者（消息来源）
         *     ObservableEmitter<T> : 观察者，用来发射事件T
         */
        return Observable.<UploadResult>create(emitter ->
                uploadTask.setCosXmlResultListener(new ResultListener(emitter)));
    }

    /**
     * Turns the upload outcome into a single onNext. The emitter must be an
     * ObservableEmitter.
     */
    public static class ResultListener implements CosXmlResultListener {
        /**
         * Receives exactly one onNext per outcome.
         */
        public final ObservableEmitter<UploadResult> emitter;

        public ResultListener(ObservableEmitter<UploadResult> emitter) {
            this.emitter = emitter;
        }

        /**
         * Success carries the fixed message "UploadSuccess".
         */
        @Override
        public void onSuccess(CosXmlRequest request, CosXmlResult result) {
            if (emitter != null) {
                Logger.log("CosUploadModel", "COS 上传成功", "D");
                ((ObservableEmitter) emitter).onNext(new UploadResult(true, "UploadSuccess"));
            }
        }

        @Override
        public void onFail(CosXmlRequest request, @Nullable CosXmlClientException exception, @Nullable CosXmlServiceException serviceException) {
            Logger.log("CosUploadModel", "COS 上传失败", "D");
            // Stays empty if neither exception is present.
            String errorMsg = "";
            if (exception != null) {
                errorMsg = exception.getMessage();
            }
            // Service details override any client message and are joined with no separators, as
            // "ErrorCode:<code>RequestId:<id>ServiceName:<name>ErrorMessage:<message>".
            if (serviceException != null) {
                StringBuilder builder = new StringBuilder();
                builder.append("ErrorCode:").append(serviceException.getErrorCode())
                        .append("RequestId:").append(serviceException.getRequestId())
                        .append("ServiceName:").append(serviceException.getServiceName())
                        .append("ErrorMessage:").append(serviceException.getErrorMessage());
                errorMsg = builder.toString();
            }
            if (emitter != null) {
                ((ObservableEmitter) emitter).onNext(new UploadResult(false, errorMsg));
            }
        }
    }
}
