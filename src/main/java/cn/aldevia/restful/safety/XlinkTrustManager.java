/*
 * Wraps the platform's default X.509 trust manager and passes every client check, server check and
 * accepted-issuer query to it unchanged. The constructor looks that manager up once and keeps it
 * in a field. The three overrides only delegate, so a certificate chain passes exactly when the
 * system trust store accepts it.
 */
package cn.aldevia.restful.safety;

import android.content.Context;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust for the platform's TLS: the system's trusted certificates. No certificate of the platform
 * ships with the app, so createSSLSocketFactory gives null and OkHttp keeps its default TLS setup.
 */
public class XlinkTrustManager implements X509TrustManager {
    private final X509TrustManager system;

    public XlinkTrustManager() {
        try {
            // Initialising the factory with a null KeyStore loads the platform's default trust
            // store.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            X509TrustManager found = null;
            // When the factory returns more than one X509TrustManager, the last one found is kept.
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    found = (X509TrustManager) tm;
                }
            }
            system = found;
        } catch (Exception e) {
            // A missing algorithm or a failed init becomes an unchecked exception, so the
            // constructor declares no checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    public static SSLSocketFactory createSSLSocketFactory(Context context) {
        return null;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        system.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        system.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return system.getAcceptedIssuers();
    }
}
