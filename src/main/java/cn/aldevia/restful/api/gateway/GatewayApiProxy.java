/*
 * Builds the gateway's two Retrofit clients by reusing ApplicationApiProxy.Builder with the
 * gateway base URL, then hands them to callers, who create API interfaces from them. One client
 * comes from the builder's no-token getter and the other from its token getter.
 */
package cn.aldevia.restful.api.gateway;

import cn.aldevia.restful.NetworkClientProcessor;
import cn.aldevia.restful.XLinkAuthProvider;
import cn.aldevia.restful.api.app.ApplicationApiProxy;

import retrofit2.Retrofit;

/**
 * The gateway's API root: the same clients as the application API (with and without the access
 * token), on the gateway's base URL.
 */
public class GatewayApiProxy {
    private final Retrofit noAccessTokenRetrofit;
    private final Retrofit hasAccessTokenRetrofit;

    /**
     * Private, so instances come only from build(); both clients are read from the application
     * builder here.
     */
    private GatewayApiProxy(ApplicationApiProxy.Builder builder) {
        noAccessTokenRetrofit = builder.getNoAccessTokenRetrofit();
        hasAccessTokenRetrofit = builder.getHasAccessTokenRetrofit();
    }

    public Retrofit getNoAccessTokenRetrofit() {
        return noAccessTokenRetrofit;
    }

    public Retrofit getHasAccessTokenRetrofit() {
        return hasAccessTokenRetrofit;
    }

    public static class Builder {
        private final ApplicationApiProxy.Builder builder;

        public Builder(String gatewayBaseUrl, XLinkAuthProvider authProvider, NetworkClientProcessor processor, boolean isDebug) {
            builder = new ApplicationApiProxy.Builder(gatewayBaseUrl, authProvider, processor, isDebug);
        }

        public GatewayApiProxy build() {
            return new GatewayApiProxy(builder);
        }
    }
}
