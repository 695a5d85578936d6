package cn.aldevia.ipc.player.second.network.netutils;

import cn.aldevia.restful.XLinkDataRepo;
import cn.aldevia.ipc.player.second.AppExecutors;
import cn.aldevia.ipc.player.second.config.IPCPlayConfig;
import cn.aldevia.ipc.player.second.network.api.HttpApi;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The Retrofit of the platform's E3 API (IPCPlayConfig's third-party base URL), signed with the
 * user's access token.
 */
public class E3RetrofitFactory extends AbsRetrofitFactory {

    private static volatile E3RetrofitFactory sInstance;

    private HttpApi mHttpApi;

    private E3RetrofitFactory() {
        super();
        createHttpsApi();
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

    /**
     * Builds the API again on the current base URL (called when the base URL changes).
     */
    public void createHttpsApi() {
        // Callbacks on the main thread, as Retrofit does by default on Android (the callers set
        // LiveData values in them).
        mHttpApi = getRetrofit().newBuilder().baseUrl(getBaseUrl())
                .callbackExecutor(AppExecutors.getInstance().mainThread())
                .build().create(HttpApi.class);
    }

    public HttpApi getHttpApi() {
        return mHttpApi;
    }

    @Override
    protected Interceptor getHeaderInterceptor() {
        return chain -> {
            Request.Builder builder = chain.request().newBuilder();
            String token = XLinkDataRepo.getInstance().getAccessToken();
            if (token != null) {
                builder.header("Access-Token", token);
            }
            return chain.proceed(builder.build());
        };
    }

    @Override
    protected String getBaseUrl() {
        return IPCPlayConfig.getThirdPartBaseUrl();
    }
}
