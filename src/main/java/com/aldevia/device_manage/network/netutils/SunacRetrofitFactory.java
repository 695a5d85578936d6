/*
 * Builds one shared factory, created lazily and guarded by double-checked locking, whose
 * constructor calls the inherited create once to get the HttpApi that getHttpApi returns. It
 * supplies a base URL from EnvironmentUtil with a trailing slash forced on, and a header
 * interceptor that sets a JSON content type and adds Access-Token when BaseConstant.TOKEN is
 * non-empty.
 */
package com.aldevia.device_manage.network.netutils;

import com.aldevia.device_manage.network.BaseConstant;
import com.aldevia.device_manage.network.EnvironmentUtil;
import com.aldevia.device_manage.network.api.HttpApi;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 员工平台接口（账号登录、登出）
 */
public class SunacRetrofitFactory extends AbsRetrofitFactory {

    /**
     * Volatile so the double-checked locking in getInstance cannot hand another thread a partly
     * built instance.
     */
    private static volatile SunacRetrofitFactory sInstance;
    private final HttpApi mHttpApi;

    private SunacRetrofitFactory() {
        super();
        mHttpApi = create(HttpApi.class);
    }

    public static SunacRetrofitFactory getInstance() {
        if (sInstance == null) {
            synchronized (SunacRetrofitFactory.class) {
                if (sInstance == null) {
                    sInstance = new SunacRetrofitFactory();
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
        String url = EnvironmentUtil.getBaseSunacUrl();
        // Retrofit rejects a base URL without a trailing slash; e.g. ".../api" becomes ".../api/",
        // while ".../api/" is kept as is.
        return url.endsWith("/") ? url : url + "/";
    }

    @Override
    protected Interceptor getHeaderInterceptor() {
        return chain -> {
            Request.Builder builder = chain.request().newBuilder()
                    .header("Content-Type", "application/json");
            // TOKEN is read on every request, so a login or logout that changes it affects the
            // next call; null or empty sends no token header.
            if (BaseConstant.TOKEN != null && !BaseConstant.TOKEN.isEmpty()) {
                builder.header("Access-Token", BaseConstant.TOKEN);
            }
            return chain.proceed(builder.build());
        };
    }
}
