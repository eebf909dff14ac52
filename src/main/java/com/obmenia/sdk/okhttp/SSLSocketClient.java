/*
 * Builds TLS settings that trust the platform's default certificate authorities, returned as a
 * socket factory with its trust manager. Any failure gives null.
 */
package com.obmenia.sdk.okhttp;

import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLSocketClient {

    public static class SSLParams {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * @return 基于系统默认 X509TrustManager 的 TLS，失败时为 null
     */
    public static SSLParams getSSLSocketFactory() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            factory.init((KeyStore) null);
            SSLParams sslParams = new SSLParams();
            // Takes the first trust manager. If it is not an X509TrustManager the cast throws and
            // the method returns null.
            sslParams.trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers are given, so no client certificate is offered.
            sslContext.init(null, new TrustManager[]{sslParams.trustManager}, null);
            sslParams.sslSocketFactory = sslContext.getSocketFactory();
            return sslParams;
        } catch (Exception e) {
            return null;
        }
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
