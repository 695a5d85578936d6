/*
 * Lazily created singleton holding one HttpApi client for the IoT platform's base url. It
 * overrides the AbsRetrofitFactory hooks for the url, always slash-terminated, and for a header
 * interceptor that marks each request as JSON and attaches the current token when there is one.
 */
package com.aldevia.device_manage.network.netutils;

import com.aldevia.device_manage.network.BaseConstant;
import com.aldevia.device_manage.network.EnvironmentUtil;
import com.aldevia.device_manage.network.api.HttpApi;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * IoT 平台接口（项目、学科、外部维保人员、工单历史）
 */
public class RetrofitFactory extends AbsRetrofitFactory {

    /**
     * volatile makes the double-checked locking in getInstance safe to publish, so no thread sees
     * a half-built factory.
     */
    private static volatile RetrofitFactory sInstance;
    private final HttpApi mHttpApi;

    private RetrofitFactory() {
        super();
        // create runs once in the private constructor; getHttpApi then returns the same client on
        // every call.
        mHttpApi = create(HttpApi.class);
    }

    public static RetrofitFactory getInstance() {
        if (sInstance == null) {
            synchronized (RetrofitFactory.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitFactory();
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
        String url = EnvironmentUtil.getBaseUrl();
        // A trailing slash is added when missing, since Retrofit refuses a base url without one. A
        // base ending in "v1" becomes "v1/".
        return url.endsWith("/") ? url : url + "/";
    }

    @Override
    protected Interceptor getHeaderInterceptor() {
        return chain -> {
            Request.Builder builder = chain.request().newBuilder()
                    .header("Content-Type", "application/json");
            // Checking BaseConstant.TOKEN per request means login changes apply without a new
            // client, and a missing or empty token just leaves the Access-Token header off.
            if (BaseConstant.TOKEN != null && !BaseConstant.TOKEN.isEmpty()) {
                builder.header("Access-Token", BaseConstant.TOKEN);
            }
            return chain.proceed(builder.build());
        };
    }
}
