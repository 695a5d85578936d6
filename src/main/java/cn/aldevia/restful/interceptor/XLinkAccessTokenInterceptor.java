/*
 * OkHttp interceptor that adds the provider's current token to each request and checks each 403
 * reply for a token error. The reply is returned unchanged in every case. On a matching code the
 * provider is only told through onReauthorization, and the request is not repeated.
 */
package cn.aldevia.restful.interceptor;

import cn.aldevia.restful.XLinkAuthProvider;
import cn.aldevia.restful.XLinkRestfulError;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the member's access token ("Access-Token") on every call; a 403 reply whose code says the
 * token is invalid or expired is reported to the provider.
 */
public class XLinkAccessTokenInterceptor implements Interceptor {
    private final XLinkAuthProvider provider;

    public XLinkAccessTokenInterceptor(XLinkAuthProvider provider) {
        this.provider = provider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // A null provider or an empty token sends the request without the header.
        String token = provider == null ? null : provider.getAccessToken();
        if (token != null && !token.isEmpty()) {
            builder.header("Access-Token", token);
        }
        Response response = chain.proceed(builder.build());
        if (response.code() == 403 && provider != null) {
            // peekBody copies up to 64 KiB without consuming the body, so the caller can still
            // read it. A body that is not an error object gives null and no callback.
            XLinkRestfulError.ErrorWrapper.Error error = XLinkRestfulError.parseError(response.peekBody(64 * 1024).string());
            if (error != null && (error.code == XLinkRestfulError.ACCESS_TOKEN_INVALID || error.code == XLinkRestfulError.ACCESS_TOKEN_EXPIRED)) {
                provider.onReauthorization();
            }
        }
        return response;
    }
}
