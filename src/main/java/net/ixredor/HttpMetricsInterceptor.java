/*
 * An OkHttp interceptor that records the server address of each request's connection in
 * ConnectionMetrics, looked up in ConnectionRegistry by the request's String tag. Any failure in
 * that lookup is logged, and the request then proceeds unchanged.
 */
package net.ixredor;

import java.io.IOException;
import java.net.Socket;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import okhttp3.internal.http.RealInterceptorChain;

import okhttp3.internal.connection.RealConnection;

import connection.ConnectionEntry;
import connection.ConnectionMetrics;

import logging.Logger;

import connection.ConnectionRegistry;

public class HttpMetricsInterceptor implements Interceptor {
    
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = ((RealInterceptorChain) chain).request();
        try {
            if (chain instanceof RealInterceptorChain) {
                okhttp3.Connection connection = ((RealInterceptorChain) chain).connection();
                if (connection instanceof RealConnection) {
                    Socket socket = connection.socket();
                    // The tag must be the String key of a registered entry; a missing entry
                    // throws, and the exception is caught below.
                    ConnectionMetrics metrics = ((ConnectionEntry) ConnectionRegistry.getInstance().getEntry((String) request.tag())).metrics;
                    if (metrics != null) {
                        metrics.recordConnectAddress(socket.getInetAddress());
                    }
                }
            }
        } catch (Exception e) {
            Logger.log("HttpMetricsInterceptor", e.getMessage(), "E");
        }
        // Runs after the metrics step whether or not it succeeded.
        return ((RealInterceptorChain) chain).proceed(request);
    }
}
