/*
 * Downloads files through Retrofit with a streaming GET and hands each response body to a
 * ProgressCallBack to save. A lazily created singleton builds one shared Retrofit instance. Its
 * OkHttpClient skips proxies, adds the progress interceptor, uses a 20-second connect timeout and
 * takes its SSL settings from HttpsUtils. load reuses that instance, while loadTest builds a fresh
 * client with 3-second timeouts on every call. In both, saveFile runs off the main thread, and
 * DownLoadSubscriber receives results on the Android main thread.
 */
package com.normerex.cat_practice.http;

import com.normerex.cat_practice.http.download.DownLoadSubscriber;
import com.normerex.cat_practice.http.download.ProgressCallBack;
import com.normerex.cat_practice.http.interceptor.ProgressInterceptor;

import app.startup.EnvConfig;

import io.reactivex.Observable;

import java.net.Proxy;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DownLoadManager {
    private static DownLoadManager instance;
    /**
     * Static, but only assigned in buildNetWork, which the private constructor calls once for each
     * instance it creates.
     */
    private static Retrofit retrofit;

    private DownLoadManager() {
        buildNetWork();
    }

    /**
     * Lazy creation with no locking: the first call builds the client, and later calls return the
     * same instance.
     */
    public static DownLoadManager getInstance() {
        if (instance == null) {
            instance = new DownLoadManager();
        }
        return instance;
    }

    private void buildNetWork() {
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 直接指定Proxy.NO_PROXY，忽略系统属性中指定的代理
        builder.proxy(Proxy.NO_PROXY);
        builder.addInterceptor(new ProgressInterceptor());
        builder.connectTimeout(20L, TimeUnit.SECONDS);
        SSLSocketFactory sslSocketFactory = sslParams.sSLSocketFactory;
        X509TrustManager trustManager = sslParams.trustManager;
        // Fails fast with a NullPointerException carrying the given message if HttpsUtils returns
        // no socket factory or trust manager, before the client is built.
        Objects.requireNonNull(sslSocketFactory, "sslSocketFactory == null");
        Objects.requireNonNull(trustManager, "trustManager == null");
        builder.sslSocketFactory(sslSocketFactory, trustManager);
        OkHttpClient client = builder.build();
        // Retrofit requires a base URL even though download takes a full URL through @Url. An
        // absolute URL there replaces the base, and a relative one is resolved against it.
        retrofit = new Retrofit.Builder()
                .client(client)//设置OKHttpClient,如果不设置会提供一个默认的
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(EnvConfig.apiUrl)//设置baseUrl
                .build();
    }

    /**
     * saveFile runs in doOnNext before the second observeOn. The file is therefore written on the
     * io scheduler, and DownLoadSubscriber receives each body only after it has been saved.
     */
    public void load(String url, final ProgressCallBack callBack) {
        retrofit.create(ApiService.class)
                .download(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        callBack.saveFile(body);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownLoadSubscriber(callBack));


    }
    /**
     * Unlike load, this builds a new client and Retrofit on each call, sets no custom SSL factory,
     * and uses 3-second connect, read and write timeouts.
     */
    public void loadTest(String url, final ProgressCallBack callBack) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.proxy(Proxy.NO_PROXY);
        builder.addInterceptor(new ProgressInterceptor());
        builder.connectTimeout(3, TimeUnit.SECONDS);
        builder.readTimeout(3, TimeUnit.SECONDS);
        builder.writeTimeout(3, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        Retrofit retrofit2 = new Retrofit.Builder()
                .client(client)//设置OKHttpClient,如果不设置会提供一个默认的
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(EnvConfig.apiUrl)//设置baseUrl
                .build();
        // There is no observeOn(io) before doOnNext here, so saveFile runs on the io thread chosen
        // by subscribeOn.
        retrofit2.create(ApiService.class)
                                .download(url)
                                .subscribeOn(Schedulers.io())
                                .doOnNext(new Consumer<ResponseBody>() {
                                    @Override
                                    public void accept(ResponseBody body) throws Exception {
                                        callBack.saveFile(body);
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DownLoadSubscriber(callBack));


    }

    public interface ApiService {
        @Streaming
        @GET
        Observable<ResponseBody> download(@Url String url);
    }
}
