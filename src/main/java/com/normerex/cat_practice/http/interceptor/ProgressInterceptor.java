/*
 * Application interceptor that sets every request's Accept-Encoding to identity and otherwise
 * passes it on unchanged.
 */
package com.normerex.cat_practice.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * description: 下载进度拦截器。请求不压缩的响应体，这样 Content-Length 就是文件大小，
 * ProgressCallBack.saveFile 才能报告总进度（OkHttp 透明解压 gzip 时会去掉长度）
 */
public class ProgressInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Accept-Encoding", "identity")
                .build();
        return chain.proceed(request);
    }
}
