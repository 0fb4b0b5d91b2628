/*
 * Holds one shared OkHttpClient and the ApiService built on it as static fields. Both getters
 * build them lazily through reCreate on first use, and later calls to reCreate replace both
 * together; all three methods are synchronized on the class, so two threads never build at the
 * same time. Every request passes HeaderInterceptor, which adds the app version and, when one is
 * stored, the token.
 */
package com.normerex.cat_practice.http;

import android.text.TextUtils;

import com.normerex.cat_practice.http.service.ApiService;

import common.AppContext;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.startup.EnvConfig;
import app.util2.AppUtils;
import app.util2.SpManager;

import common.AppContext;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * description: 网络请求客户端：一个 OkHttpClient 上的 Retrofit（Gson + RxJava2），baseUrl 为 EnvConfig.apiUrl。
 * 切换环境或登录状态后调用 reCreate 重新创建
 */
public class RetrofitClient {
    //超时时间
    private static final int DEFAULT_TIMEOUT = 20;

    private static OkHttpClient okHttpClient;
    private static ApiService apiService;

    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            // Builds both objects, not just the missing one.
            reCreate();
        }
        return apiService;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            reCreate();
        }
        return okHttpClient;
    }

    /**
     * 按当前 EnvConfig.apiUrl 重新创建 OkHttpClient、Retrofit 和 ApiService
     */
    public static synchronized void reCreate() {
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(EnvConfig.apiUrl)
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * 每个请求带上 App 版本号（version，服务端据此判断是否有新版本）；登录后带上用户 token（与 H5 拿到的 Jwt-Token 同名），未登录时不带
     */
    static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            builder.header("version", AppUtils.getVersionName(AppContext.get()));
            // The token is read on every request, so logging in or out changes this header without
            // rebuilding the client.
            String token = SpManager.getInstance().getString("token", "");
            if (!TextUtils.isEmpty(token)) {
                // header() replaces any header of the same name already on the request.
                builder.header("Jwt-Token", token);
            }
            return chain.proceed(builder.build());
        }
    }
}
