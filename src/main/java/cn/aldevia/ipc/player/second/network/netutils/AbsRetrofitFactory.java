/*
 * Builds one Retrofit instance per factory object. It sits on an OkHttp client with a 50 MB disk
 * cache, a cache interceptor, a subclass-supplied header interceptor, debug-only body logging and
 * 60-second timeouts. Subclasses provide the base URL and header interceptor, and both are read
 * only once, inside the constructor. Callers get service proxies through create or getRetrofit and
 * pass the returned Observables to toSubscribe. That method runs the work on the IO scheduler and
 * delivers results on the Android main thread.
 */
package cn.aldevia.ipc.player.second.network.netutils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import cn.aldevia.ipc.player.second.config.IPCPlayConfig;
import cn.aldevia.ipc.player.second.utils.GsonHelper;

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

public abstract class AbsRetrofitFactory {
    /**
     * Names both the cache directory under the external cache dir and the response header that the
     * cache interceptor removes.
     */
    public static final String CACHE_NAME = "com.aldevia.device_manage";

    private static final int DEFAULT_CONNECT_TIMEOUT = 60;
    private static final int DEFAULT_READ_TIMEOUT = 60;
    private static final int DEFAULT_WRITE_TIMEOUT = 60;

    /**
     * The logging lambda reads this field each time it logs, so changing it later changes the tag
     * of subsequent log lines.
     */
    public String TAG = "RetrofitFactory";

    /**
     * A retry count of 0 makes retry() in toSubscribe pass errors straight to the observer without
     * resubscribing.
     */
    private int RETRY_COUNT = 0;
    private Retrofit retrofit;

    private OkHttpClient.Builder okHttpBuilder;

    /**
     * getHeaderInterceptor and getBaseUrl are called from this constructor, before subclass fields
     * are initialised. Implementations must therefore not depend on instance fields of the
     * subclass.
     */
    public AbsRetrofitFactory() {
        okHttpBuilder = new OkHttpClient.Builder();
        //配置缓存路径,大小(50M缓存)
        File cacheFile = new File(IPCPlayConfig.getInstance().getExternalCacheDir(), CACHE_NAME);
        // 1024 * 1024 * 50 = 52,428,800 bytes, or 50 MB of disk cache.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 50);

        Interceptor cacheIntercept = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // When offline the request is rewritten to FORCE_CACHE, so OkHttp serves it from
                // the disk cache only. If nothing is cached, it answers with a 504 instead of
                // using the network.
                if (!NetUtil.isNetworkConnected()) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }

                Response originalResponse = chain.proceed(request);
                // 构建的响应未被使用，始终返回原始响应
                if (!NetUtil.isNetworkConnected()) {
                    int maxAge = 0;
                    originalResponse.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader(CACHE_NAME)
                            .build();
                } else {
                    // 60 * 60 * 24 * 28 = 2,419,200 seconds, which is 28 days of allowed
                    // staleness.
                    int maxStale = 60 * 60 * 24 * 28;
                    originalResponse.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader(CACHE_NAME)
                            .build();
                }
                return originalResponse;
            }
        };

        //设置缓存
        okHttpBuilder.cache(cache).addInterceptor(cacheIntercept);

        // 设置Header的拦截器
        okHttpBuilder.addInterceptor(getHeaderInterceptor());

        // 配置日志拦截器
        if (isAppDebug()) {
            // Body-level logging is added only for debuggable builds. Because application
            // interceptors run in the order they are added, it logs requests after the header
            // interceptor has modified them.
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(s -> Log.d(TAG, s));
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            okHttpBuilder.addInterceptor(httpLoggingInterceptor);
        }

        // 设置超时时间
        okHttpBuilder.connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS);
        // This lets OkHttp retry connection-level failures on its own, independently of
        // RETRY_COUNT in toSubscribe.
        okHttpBuilder.retryOnConnectionFailure(true);

        OkHttpClient okHttpClient = okHttpBuilder.build();

        // 创建retrofit
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(GsonHelper.getInstance().getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(getBaseUrl())
                .build();
    }

    protected abstract Interceptor getHeaderInterceptor();

    protected abstract String getBaseUrl();

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * The upstream is subscribed and disposed on the IO scheduler, so the observer's callbacks
     * arrive on the main thread and may update UI directly.
     */
    public <T> void toSubscribe(Observable<T> o, DisposableObserver<T> observer) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(RETRY_COUNT)
                .subscribe(observer);
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Reports whether the host app has FLAG_DEBUGGABLE set. If the package cannot be found, it
     * prints the exception and returns false, which leaves logging off.
     */
    private boolean isAppDebug() {
        try {
            ApplicationInfo info = IPCPlayConfig.getInstance().getPackageManager().getApplicationInfo(IPCPlayConfig.getInstance().getPackageName(), 0);
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
}
