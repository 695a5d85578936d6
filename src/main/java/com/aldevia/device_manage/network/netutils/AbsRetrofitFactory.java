/*
 * Builds one Retrofit instance per factory on an OkHttp client that has a disk cache, an offline
 * cache interceptor, a header interceptor supplied by the subclass, optional body logging and 60
 * second timeouts. Subclasses choose the base URL and the headers. Callers get API interfaces from
 * create and run their Observables through toSubscribe, which does the work on an IO thread and
 * delivers results on the Android main thread.
 */
package com.aldevia.device_manage.network.netutils;

import com.aldevia.device_manage.DeviceManagerConfig;
import com.aldevia.device_manage.utils.GsonHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求代理类
 */
public abstract class AbsRetrofitFactory {
    /**
     * 访问时间控制
     */
    private static final int DEFAULT_CONNECT_TIMEOUT = 60;
    private static final int DEFAULT_READ_TIMEOUT = 60;
    private static final int DEFAULT_WRITE_TIMEOUT = 60;
    /**
     * 重试次数
     */
    private int RETRY_COUNT = 0;
    private OkHttpClient.Builder okHttpBuilder;
    public String TAG = "RetrofitFactory";
    /**
     * 网络缓存目录
     */
    public static final String CACHE_NAME = "com.aldevia.device_manage";
    private Retrofit retrofit;

    /**
     * getHeaderInterceptor and getBaseUrl are called from this constructor, before a subclass's
     * own field initializers and constructor body run, so implementations must not depend on
     * subclass instance fields.
     */
    public AbsRetrofitFactory() {
        okHttpBuilder = new OkHttpClient.Builder();
        File cache = DeviceManagerConfig.getInstance().getExternalCacheDir();
        File downloadCache = new File(cache, CACHE_NAME);
        // 50M 缓存
        Cache c = new Cache(downloadCache, 1024 * 1024 * 50);
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // When offline, the request is rewritten to FORCE_CACHE so OkHttp answers from the
                // disk cache instead of the network.
                if (!NetUtil.isNetworkConnected()) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                Response response = chain.proceed(request);
                // Connectivity is checked again after proceed, so the header rewrite follows the
                // state at the moment the response returns.
                if (!NetUtil.isNetworkConnected()) {
                    int maxAge = 0; // 没网失效
                    response = response.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader("com.aldevia.device_manage")
                            .build();
                } else {
                    // 60 * 60 * 24 * 28 is 2,419,200 seconds.
                    int maxStale = 60 * 60 * 24 * 28; // 4周
                    response = response.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("com.aldevia.device_manage")
                            .build();
                }
                return response;
            }
        };
        okHttpBuilder.cache(c).addInterceptor(interceptor);
        /**
         * 插入header
         */
        okHttpBuilder.addInterceptor(getHeaderInterceptor());
        if (DeviceManagerConfig.isDeLog()) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            okHttpBuilder.addInterceptor(httpLoggingInterceptor);
        }
        /**
         * 总超时控制
         */
        okHttpBuilder.connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS);
        okHttpBuilder.retryOnConnectionFailure(true);
        retrofit = new Retrofit.Builder()
                .client(okHttpBuilder.build())
                .addConverterFactory(GsonConverterFactory.create(GsonHelper.getInstance().getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(getBaseUrl())
                .build();
    }

    /**
     * create() 创建对应的Service
     */
    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * 获取base url
     *
     * @return base url
     */
    protected abstract String getBaseUrl();

    /**
     * 插入 header
     */
    protected abstract Interceptor getHeaderInterceptor();

    /**
     * 基础订阅方法
     */
    public <T> void toSubscribe(Observable<T> observable, DisposableObserver<T> subscriber) {
        // Subscription and disposal run on the IO scheduler and the observer is called on the main
        // thread, so it may touch views. The retry comes after observeOn, so a resubscription
        // would repeat the whole chain.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(RETRY_COUNT)
                .subscribe(subscriber);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
