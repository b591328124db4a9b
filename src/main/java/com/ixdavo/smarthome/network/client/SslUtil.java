/*
 * Produces the TLS socket factory and trust manager that ApiClient hands to OkHttp. getSslConfig
 * requests no client key store, no explicit trust manager and no certificates. The result is
 * therefore a TLSv1.2 context that trusts the platform's default certificate authorities.
 * buildSslConfig can also turn a BKS client key store and extra X.509 certificates into managers.
 * Missing algorithms and key-management errors become AssertionError, while failures while loading
 * stores or certificates are printed and yield null managers.
 */
package com.ixdavo.smarthome.network.client;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtil {
    public static X509TrustManager TRUST_ALL_MANAGER = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    public static HostnameVerifier ALLOW_ALL_HOSTNAME_VERIFIER = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    };

    /**
     * Returns the first X509TrustManager in array order, or null if the array has none. OkHttp
     * needs this X509 form alongside the socket factory.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * Holder for the pair that OkHttpClient.Builder.sslSocketFactory takes together, the factory
     * and the trust manager it was built with.
     */
    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * 获取SSL配置
     *
     * @return SslConfig
     */
    public static SslConfig getSslConfig() {
        // The three nulls fill trustManager, bks and password, leaving the certificate varargs as
        // an empty array. loadKeyManagers and loadTrustManagers therefore both return null, and
        // the system default trust manager is used.
        return buildSslConfig(null, null, null);
    }

    private static SslConfig buildSslConfig(X509TrustManager trustManager, InputStream bks, String password, InputStream... cers) {
        SslConfig config = new SslConfig();
        try {
            KeyManager[] keyManagers = loadKeyManagers(bks, password);
            TrustManager[] trustManagers = loadTrustManagers(cers);
            if (trustManager == null) {
                // When certificates load, only those certificates are trusted, not the system
                // store. If loading fails, loadTrustManagers returns null and the else branch
                // falls back to the system default.
                if (trustManagers != null) {
                    trustManager = findX509TrustManager(trustManagers);
                } else {
                    // 未提供证书时使用系统默认的证书校验
                    trustManager = getDefaultTrustManager();
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            // Null key managers mean no client certificate is offered. The null SecureRandom lets
            // the provider pick its default source.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);

            config.socketFactory = sslContext.getSocketFactory();
            config.trustManager = trustManager;
        } catch (NoSuchAlgorithmException e) {
            // Both exceptions are rethrown as AssertionError, an Error, so code that builds an
            // ApiClient and catches Exception does not catch them.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        }
        return config;
    }

    private static X509TrustManager getDefaultTrustManager() throws NoSuchAlgorithmException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            // A null KeyStore makes the factory use the platform's default certificate authority
            // store.
            trustManagerFactory.init((KeyStore) null);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
        return findX509TrustManager(trustManagerFactory.getTrustManagers());
    }

    private static KeyManager[] loadKeyManagers(InputStream bks, String password) {
        // Both the stream and the password are required; without either, no client key is loaded.
        if (null == bks || null == password)
            return null;
        try {
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            // The same password unlocks the store and the keys inside it.
            clientKeyStore.load(bks, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientKeyStore, password.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static TrustManager[] loadTrustManagers(InputStream... certificates) {
        if (null == certificates || certificates.length <= 0)
            return null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty in-memory store to receive the certificates.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases are "0", "1", and so on in argument order, so each certificate gets its
                // own entry.
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                if (certificate != null) {
                    try {
                        // Each stream is closed after it is parsed. A close failure is printed and
                        // does not stop the loop.
                        certificate.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            // Any failure returns null, which buildSslConfig treats the same as no certificates
            // and replaces with the system trust manager.
            e.printStackTrace();
        }
        return null;
    }
}
