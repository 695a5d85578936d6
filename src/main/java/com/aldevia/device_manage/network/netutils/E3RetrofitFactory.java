/*
 * Lazily created singleton holding one HttpApi client for the E3 base url. It overrides two
 * AbsRetrofitFactory hooks: the base url, forced to end in a slash, and a header interceptor that
 * adds a JSON content type and the current token to each request.
 */
package com.aldevia.device_manage.network.netutils;

import com.aldevia.device_manage.network.BaseConstant;
import com.aldevia.device_manage.network.EnvironmentUtil;
import com.aldevia.device_manage.network.api.HttpApi;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * E3 平台接口（任务、台账、知识库、审批、能耗）
 */
public class E3RetrofitFactory extends AbsRetrofitFactory {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile E3RetrofitFactory sInstance;
    private final HttpApi mHttpApi;

    private E3RetrofitFactory() {
        super();
        // The client is created once here and reused by every later getHttpApi call.
        mHttpApi = create(HttpApi.class);
    }

    public static E3RetrofitFactory getInstance() {
        if (sInstance == null) {
            synchronized (E3RetrofitFactory.class) {
                if (sInstance == null) {
                    sInstance = new E3RetrofitFactory();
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
        String url = EnvironmentUtil.getE3BaseUrl();
        // Retrofit rejects a base url without a trailing slash. A base ending in "api" becomes
        // "api/", and one already ending in a slash is kept as is.
        return url.endsWith("/") ? url : url + "/";
    }

    @Override
    protected Interceptor getHeaderInterceptor() {
        return chain -> {
            Request.Builder builder = chain.request().newBuilder()
                    .header("Content-Type", "application/json");
            // The token is read on every request, so a later login or logout takes effect without
            // rebuilding the client. A null or empty token sends no Access-Token header.
            if (BaseConstant.TOKEN != null && !BaseConstant.TOKEN.isEmpty()) {
                builder.header("Access-Token", BaseConstant.TOKEN);
            }
            return chain.proceed(builder.build());
        };
    }
}
