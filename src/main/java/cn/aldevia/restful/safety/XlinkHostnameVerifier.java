package cn.aldevia.restful.safety;

import java.net.URI;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Accepts only the platform's own host, and that only when the default verifier agrees.
 */
public class XlinkHostnameVerifier implements HostnameVerifier {
    private final String host;

    public XlinkHostnameVerifier(String baseUrl) {
        host = URI.create(baseUrl).getHost();
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return hostname.equalsIgnoreCase(host) && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
