package cn.aldevia.restful.interceptor;

import cn.aldevia.restful.XLinkAuthProvider;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The calls made before a member has a token (sign-in, token refresh) carry the app's access key
 * ("Access-Key").
 */
public class XLinkAuthInterceptor implements Interceptor {
    private final XLinkAuthProvider provider;

    public XLinkAuthInterceptor(XLinkAuthProvider provider) {
        this.provider = provider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String key = provider == null ? null : provider.getAccessKey();
        if (key == null || key.isEmpty()) {
            return chain.proceed(chain.request());
        }
        return chain.proceed(chain.request().newBuilder().header("Access-Key", key).build());
    }
}
