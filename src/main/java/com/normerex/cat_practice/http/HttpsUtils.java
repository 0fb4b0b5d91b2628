/*
 * Builds the SSL pieces an OkHttp client needs from the platform's default trust store. It picks
 * the system X509TrustManager, wraps it in a TLS SSLContext and returns both together, so the
 * socket factory and the trust manager come from the same source.
 */
package com.normerex.cat_practice.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * description: Https 配置，使用系统默认信任的证书
 */
public class HttpsUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * 系统默认的 TrustManager 和对应的 SSLSocketFactory
     */
    public static SSLParams getSslSocketFactory() {
        SSLParams sslParams = new SSLParams();
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    sslParams.trustManager = (X509TrustManager) manager;
                    break;
                }
            }
            if (sslParams.trustManager == null) {
                throw new IllegalStateException("no X509TrustManager");
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; null randomness lets the
            // platform choose its default source.
            sslContext.init(null, new TrustManager[]{sslParams.trustManager}, null);
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // Checked security errors become unchecked, so a caller gets either filled params or
            // an exception.
            throw new IllegalStateException(e);
        }
        return sslParams;
    }
}
