/*
 * Builds and runs an RxJava pipeline that obtains TensorFlow Lite model bytes and hands them to a
 * LoadCallback on the main thread as buffer info. With remote options, loadModel tries a
 * hash-matched cached file or a download through loadCached, and falls back to loadFromAssets on
 * any error. Without remote options, it reads the asset directly. Asset bytes marked encrypted
 * pass through decrypt before they are wrapped.
 */
package app.tflite;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import app.startup.AutoDisposeTask;
import app.util2.MyCodeView;

import app.file.FileHelper;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.io.FileBytesReader;
import download.DownloadRequest;

import com.normerex.cat_practice.http.ModelResultMapper;
import com.renratra.pnlclass.melspec.Tiger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加载本地的模型资源（assets，tflite模型文件）或者下载远程模型更新资源
 */
public class TFLiteLoader {

    /**
     * Bound to the main looper and used only to post subscriptions that start off the main thread.
     */
    public Handler handler;

    private TFLiteLoader() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Class-holder singleton: the JVM creates INSTANCE on first access to Holder, and the private
     * constructor keeps it the only instance.
     */
    public static class Holder {
        public static final TFLiteLoader INSTANCE = new TFLiteLoader();
    }

    /**
     * 加载tflite asset or encrypt model file
     * 1。如果输入source asset fall 默认asset
     * 1.1 加密的tflite模型文件进行数据解密 读取asset/ cache
     * 1.2 不加密tflite模型数据文件直接读取asset或者cache
     * 2. 远程获取模型
     * 2.1 读取缓存的模型 或者 本地assets的模型
     */
    public void loadModel(final Context context,
                          final Lifecycle lifecycle,
                          @Nullable final TFLiteModelConfig modelConfig,
                          final LoadCallback callback, int type) {
        // A missing context or config is reported through the callback, not thrown; with no
        // callback the call simply returns.
        if (context == null || modelConfig == null) {
            if (callback != null) {
                callback.onError("options or context is null");
            }
            return;
        }
        final TFLiteModelConfig.ModelOptions o = modelConfig.options;
        TFLiteModelConfig.ModelSource modelSource = modelConfig.source;
        // Without a source, type 4 picks the guzheng asset and every other type picks the piano
        // asset; both are treated as encrypted.
        if (modelSource == null) {
            // default asset model encrypted
            modelSource = type == 4 ? new TFLiteModelConfig.ModelSource("guzheng_20211215.tflite", true) : new TFLiteModelConfig.ModelSource("piano_20211102.tflite", true);
        }

        DownloadRequest tfLiteRemoteModelWrapper = null;

        // Remote loading is enabled only when options exist and a cache folder can be resolved; if
        // the folder cannot be made, the load uses the asset instead.
        if (o != null) {
            File folder = resolveCacheDir(context, modelConfig.cacheDir);
            if (folder == null) {
                Log.e("TFLiteLoader", "getDir: mkdir failed ");
            } else {
                tfLiteRemoteModelWrapper = new DownloadRequest(o.name, o.hash, folder, o.url, 2, type, o.model);
            }
        }

        Observable<TFLiteBytesInfo> resourceRetriever;
        if (tfLiteRemoteModelWrapper != null) {
            // 有远程模型，先获取远程模型，失败时回退到 assets 模型
            final DownloadRequest remoteRequest = tfLiteRemoteModelWrapper;
            // defer postpones the cache scan and the download until subscription, so that disk and
            // network work runs on the io scheduler rather than on the caller's thread.
            resourceRetriever = Observable.defer(new Callable<Observable<TFLiteFileInfo>>() {
                        @Override
                        public Observable<TFLiteFileInfo> call() {
                            return loadCached(remoteRequest, false);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .concatMap(new MyCodeView(this))
                    .onErrorResumeNext(new TFLiteLoadFallback(this, context, modelSource));
        } else {
            final TFLiteModelConfig.ModelSource assetSource = modelSource;
            resourceRetriever = Observable.defer(new Callable<Observable<TFLiteBytesInfo>>() {
                @Override
                public Observable<TFLiteBytesInfo> call() {
                    return loadFromAssets(context, assetSource);
                }
            });
        }

        // 在io线程解密获取byteBuffer
        Observable<TFLiteByteBufferInfo> byteBufferRetriever = resourceRetriever
                .concatMap(new ModelResultMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        TFLiteLoadConsumer noCollect = new TFLiteLoadConsumer(callback, 0);
        TFLiteLoadConsumer onError = new TFLiteLoadConsumer(callback, 1);

        // 加载模型数据
        if (lifecycle != null) {
            AutoDisposeTask subscribe = new AutoDisposeTask(byteBufferRetriever, lifecycle, noCollect, onError, 1);
            // AutoDisposeTask must run on the main thread; from a background thread it is posted
            // to the main-looper handler, so subscription happens later.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // subscribe current thread is not main, so switch on main thread
                handler.post(subscribe);
            } else {
                subscribe.run();
            }
        } else {
            // Without a lifecycle, the subscription is not tied to any owner and the returned
            // Disposable is dropped.
            byteBufferRetriever.subscribe(noCollect, onError);
        }
    }

    /**
     * A directory supplied by the caller is returned unchecked; otherwise the lite folder under
     * the cache is created on demand, and null means it could not be made.
     */
    public final File resolveCacheDir(Context context, @Nullable File cacheDir) {
        if (cacheDir != null) {
            return cacheDir;
        }
        File tflite = new File(context.getCacheDir(), "lite");
        if (!tflite.exists()) {
            if (!tflite.mkdirs()) {
                // failed
                return null;
            }
        }
        return tflite;
    }


    /**
     * 从assets里面加载模型数据
     */
    public final Observable<TFLiteBytesInfo> loadFromAssets(Context context,
                                                            TFLiteModelConfig.ModelSource modelSource) {
        InputStream inputStream = null;
        // The type is always 3 here, and the path stays at the default asset name unless the
        // requested asset opens.
        int type = 3;
        String path = "piano_20211102.tflite";
        try {
            boolean encrypt = modelSource.encrypted;
            String sourcePath = modelSource.path;
            try {
                inputStream = context.getApplicationContext().getAssets().open(sourcePath);
                path = sourcePath;
            } catch (IOException e) {
                // try the default asset model
                encrypt = true;
                // When the requested asset cannot be opened, the default piano asset is read
                // instead and always decrypted, whatever the source said.
                inputStream = context.getApplicationContext().getAssets().open("piano_20211102.tflite");
            }
            Log.d("TFLiteLoader", "local asset model. asset path " + path + ", encrypted:" + encrypt);
            byte[] bytes = new FileBytesReader(inputStream).readBytes();
            if (bytes == null) {
                return Observable.error(new NullPointerException("assets file is null size is zero"));
            }
            try {
                // decrypt returns null for empty input or an empty key, which leaves the info's
                // bytes null.
                if (encrypt) {
                    byte[] bytes2 = decrypt(bytes);
                    return Observable.just(new TFLiteBytesInfo(bytes2, type, path));
                } else {
                    return Observable.just(new TFLiteBytesInfo(bytes, type, path));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                return Observable.error(new RuntimeException(exception.getMessage()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ee) {
                    ee.printStackTrace();
                }
            }
        }
        // Reached when an IOException escapes the asset reads, for example when the default asset
        // is also missing.
        return Observable.error(new RuntimeException("open assets failed"));
    }

    /**
     * 从本地 cache 或者 远程获取模型数据文件
     */
    public final Observable<TFLiteFileInfo> loadCached(final DownloadRequest remoteModel, final boolean unzip) {

        File finalLocalCachedFile = null;
        File cacheDir = remoteModel.cacheDir;
        String searchKey = remoteModel.hash;

        // The hash of every readable file in the folder is computed; the last file that equals the
        // request's hash wins, because the loop does not stop at a match.
        if (cacheDir != null && cacheDir.isDirectory()) {
            File[] files = cacheDir.listFiles();
            for (File file : files) {
                if (file.exists() && file.canRead()) {
                    if (TextUtils.equals(FileHelper.getFileMd5(file, 16), searchKey)) {
                        finalLocalCachedFile = file;
                    }
                }
            }
        }

        if (finalLocalCachedFile != null) {
            Log.d("TFLiteLoader", android.support.v4.media.e_2.a("local remote model. but cache file exits ")
                    .append(finalLocalCachedFile.getAbsolutePath()).toString());
            // A cache hit is emitted at once with source type 2 and no network access.
            return Observable.just(new TFLiteFileInfo(finalLocalCachedFile, 2));
        } else {
            // local cache file is not exits, start download model
            Log.d("TFLiteLoader", "local remote model. but cache file not exits start download model");
            // On a miss the request downloads, and its result is mapped through ModelResultMapper
            // keyed by the same expected hash.
            return remoteModel.asObservable(unzip).flatMap(new ModelResultMapper(searchKey));
        }
    }

    /**
     * 解密
     */
    public final byte[] decrypt(byte[] encrypted) throws Exception {
        byte[] raw = null;
        final String password = "<TIGER_PASSWORD>";
        // the AES key is provided by the native Tiger library
        Tiger.encrypt(password);
        // The key is read into a char array sized by Tiger.init(0) and filled by Tiger.setData.
        char[] secret = new char[Tiger.init(0)];
        Tiger.setData(secret, 0);
        String sec = String.valueOf(secret);
        // Empty input or an empty key skips decryption and returns null.
        if (encrypted.length != 0 && !TextUtils.isEmpty(sec)) {
            // The input is Base64 text: it is decoded first and then AES-decrypted in ECB mode
            // with PKCS7 padding, using the key string's default-charset bytes.
            byte[] decode = Base64.decode(encrypted, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sec.getBytes(), "AES"));
            raw = cipher.doFinal(decode);
        }
        return raw;
    }

    /**
     * Has no methods; TFLiteErrorConsumer casts it to ModelManager.LoadListener in order to use
     * it.
     */
    public interface LoadFailureListener {
    }

    /**
     * Receives either the loaded buffer info or an error text; calls from the subscribed stream
     * arrive on the main thread through observeOn.
     */
    public interface LoadCallback {
        void onLoaded(TFLiteByteBufferInfo tFLiteByteBufferInfo);

        void onError(String msg);
    }

}
