/*
 * Lazily created singleton holding one HttpApi client for the middle-platform auth base url. It
 * supplies AbsRetrofitFactory with that url, slash-terminated, and with an interceptor that sets a
 * JSON content type and, when present, the current access token on each request.
 */
package com.aldevia.device_manage.network.netutils;

import com.aldevia.device_manage.network.BaseConstant;
import com.aldevia.device_manage.network.EnvironmentUtil;
import com.aldevia.device_manage.network.api.HttpApi;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 中台接口（权限、组织架构）
 */
public class MiddlePlatformRetrofitFactory extends AbsRetrofitFactory {

    /**
     * volatile is what makes the double-checked locking in getInstance hand other threads a
     * completely built factory.
     */
    private static volatile MiddlePlatformRetrofitFactory sInstance;
    private final HttpApi mHttpApi;

    private MiddlePlatformRetrofitFactory() {
        super();
        // The HttpApi is built once per process here; getHttpApi always returns this same object.
        mHttpApi = create(HttpApi.class);
    }

    public static MiddlePlatformRetrofitFactory getInstance() {
        if (sInstance == null) {
            synchronized (MiddlePlatformRetrofitFactory.class) {
                if (sInstance == null) {
                    sInstance = new MiddlePlatformRetrofitFactory();
                }
            }
        }
        return sInstance;
    }

    public HttpApi getHttpApi() {
        return mHttpApi;
    }

    @Override
    protected String getBaseUrl() {
        String url = EnvironmentUtil.getBaseAuthUrl();
        // Retrofit needs a base url ending in a slash, so one is appended when missing. For
        // example "auth" becomes "auth/" and "auth/" stays unchanged.
        return url.endsWith("/") ? url : url + "/";
    }

    @Override
    protected Interceptor getHeaderInterceptor() {
        return chain -> {
            Request.Builder builder = chain.request().newBuilder()
                    .header("Content-Type", "application/json");
            // BaseConstant.TOKEN is re-read for each call, so a token change applies at once. When
            // it is null or empty, the Access-Token header is simply omitted.
            if (BaseConstant.TOKEN != null && !BaseConstant.TOKEN.isEmpty()) {
                builder.header("Access-Token", BaseConstant.TOKEN);
            }
            return chain.proceed(builder.build());
        };
    }
}
