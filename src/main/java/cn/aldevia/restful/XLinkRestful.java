/*
 * Keeps one process-wide set of Retrofit clients and API proxies for the application and the
 * optional gateway. Each init overload first initializes XLinkDataRepo with the access key and
 * listeners. It then passes the repo's instance as the auth provider to initInner, which builds
 * the application proxy builder and takes the proxy and all three Retrofit instances from it. A
 * gateway proxy is built only when a gatewayKey is given. The static getters first check that the
 * builder, or for gateway getters the gateway proxy, is non-null and throw a NullPointerException
 * with a hint otherwise, so init must run before any getter.
 */
package cn.aldevia.restful;

import android.content.Context;

import cn.aldevia.restful.api.app.ApplicationApiProxy;
import cn.aldevia.restful.api.gateway.GatewayApiProxy;
import cn.aldevia.restful.interceptor.XLinkHttpLoggingInterceptor;

import java.util.Objects;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class XLinkRestful {
    private static final String TAG = "XLinkRestful";

    private ApplicationApiProxy applicationApi;
    private GatewayApiProxy gatewayApi;
    private ApplicationApiProxy.Builder applicationApiBuilder;
    private Retrofit baseRetrofit;
    private Retrofit noAccessTokenRetrofit;
    private Retrofit hasAccessTokenRetrofit;
    /**
     * Set only by the two init overloads that take baseJsonUrl. The other overloads leave any
     * earlier value in place.
     */
    @Deprecated
    private String mBaseJsonUrl;

    private XLinkRestful() {

    }

    /**
     * XLinkDataRepo.init runs first because initInner receives XLinkDataRepo.getInstance() as its
     * auth provider.
     */
    public static void init(Context context, final String appKey, String accessKey, @Deprecated String baseJsonUrl,
                            XLinkReauthorizeListener reauthorizeListener, boolean isDebug) {
        XLinkDataRepo.init(context, accessKey, reauthorizeListener);
        XLinkRestful.getInstance().mBaseJsonUrl = baseJsonUrl;
        initInner(appKey, null, XLinkDataRepo.getInstance(), null, isDebug);
    }

    public static void init(Context context, final String appKey, String gatewayKey, String accessKey, @Deprecated String baseJsonUrl,
                            XLinkReauthorizeListener reauthorizeListener, boolean isDebug) {
        XLinkDataRepo.init(context, accessKey, reauthorizeListener);
        XLinkRestful.getInstance().mBaseJsonUrl = baseJsonUrl;
        initInner(appKey, gatewayKey, XLinkDataRepo.getInstance(), null, isDebug);
    }

    public static void init(Context context, final String appKey, String accessKey,
                            XLinkReauthorizeListener reauthorizeListener, NetworkClientProcessor processor, boolean isDebug) {
        XLinkDataRepo.init(context, accessKey, reauthorizeListener);
        initInner(appKey, null, XLinkDataRepo.getInstance(), processor, isDebug);
    }

    public static void init(Context context, final String appKey, String gatewayKey, String accessKey,
                            XLinkReauthorizeListener reauthorizeListener, NetworkClientProcessor processor, boolean isDebug) {
        XLinkDataRepo.init(context, accessKey, reauthorizeListener);
        initInner(appKey, gatewayKey, XLinkDataRepo.getInstance(), processor, isDebug);
    }

    public static void init(Context context, final String appKey, String gatewayKey, String accessKey,
                            XLinkReauthorizeListener reauthorizeListener, NetworkClientProcessor processor, boolean isDebug, XLinkUserInfoListener userInfoListener) {
        XLinkDataRepo.init(context, accessKey, reauthorizeListener, userInfoListener);
        initInner(appKey, gatewayKey, XLinkDataRepo.getInstance(), processor, isDebug);
    }


    /**
     * Stores the builder before deriving the proxy and the Retrofit instances from it, so every
     * client shares the same builder settings. When gatewayKey is null, the gatewayApi field is
     * left untouched.
     */
    private static void initInner(String appKey, String gatewayKey, XLinkAuthProvider authProvider, NetworkClientProcessor processor, boolean isDebug) {
        XLinkRestful.getInstance().applicationApiBuilder = new ApplicationApiProxy.Builder(appKey, authProvider, processor, isDebug);
        XLinkRestful.getInstance().applicationApi = XLinkRestful.getInstance().applicationApiBuilder.build();
        XLinkRestful.getInstance().noAccessTokenRetrofit = XLinkRestful.getInstance().applicationApiBuilder.getNoAccessTokenRetrofit();
        XLinkRestful.getInstance().hasAccessTokenRetrofit = XLinkRestful.getInstance().applicationApiBuilder.getHasAccessTokenRetrofit();
        XLinkRestful.getInstance().baseRetrofit = XLinkRestful.getInstance().applicationApiBuilder.getBaseRetrofit();
        if(gatewayKey != null) {
            XLinkRestful.getInstance().gatewayApi = new GatewayApiProxy
                    .Builder(gatewayKey, authProvider, processor, isDebug)
                    .build();
        }
    }

    /**
     * Clearing the builder makes isInitialized return false and makes the application-side getters
     * throw again until init is called.
     */
    public static void deinit() {
        if (isInitialized()) {
            XLinkRestful.getInstance().applicationApi = null;
            XLinkRestful.getInstance().noAccessTokenRetrofit = null;
            XLinkRestful.getInstance().hasAccessTokenRetrofit = null;
            XLinkRestful.getInstance().baseRetrofit = null;
            XLinkRestful.getInstance().applicationApiBuilder = null;
        }
    }

    public static Retrofit getBaseRetrofit() {
        XLinkRestful.getInstance().checkInitialized();
        return XLinkRestful.getInstance().baseRetrofit;
    }

    /**
     * true selects the Retrofit whose requests carry the access token, and false selects the one
     * without it.
     */
    public static Retrofit getXLinkRetrofit(boolean hasAccessToken) {
        XLinkRestful.getInstance().checkInitialized();
        return hasAccessToken ? XLinkRestful.getInstance().hasAccessTokenRetrofit : XLinkRestful.getInstance().noAccessTokenRetrofit;
    }

    public static Retrofit getGatewayRetrofit(boolean hasAccessToken) {
        checkGatewayInit();
        return hasAccessToken ? XLinkRestful.getInstance().gatewayApi.getHasAccessTokenRetrofit() :
                XLinkRestful.getInstance().gatewayApi.getNoAccessTokenRetrofit();
    }

    /**
     * Returns the call factory of the token-carrying Retrofit as an OkHttpClient.
     * getAuthHttpClient does the same for the Retrofit without the token.
     */
    public static OkHttpClient getApiHttpClient() {
        XLinkRestful.getInstance().checkInitialized();
        return (OkHttpClient) XLinkRestful.getInstance().hasAccessTokenRetrofit.callFactory();
    }

    public static OkHttpClient getAuthHttpClient() {
        XLinkRestful.getInstance().checkInitialized();
        return (OkHttpClient) XLinkRestful.getInstance().noAccessTokenRetrofit.callFactory();
    }

    public static ApplicationApiProxy getApplicationApi() {
        XLinkRestful.getInstance().checkInitialized();
        return XLinkRestful.getInstance().applicationApi;
    }

    public static GatewayApiProxy getGatewayApi() {
        checkGatewayInit();
        return XLinkRestful.getInstance().gatewayApi;
    }

    private static void checkGatewayInit() {
        Objects.requireNonNull(getInstance().gatewayApi, "have you init the gateway api of XLinkRestful?");
    }

    /**
     * Depends on the builder alone, so a gateway-only check does not affect this result.
     */
    public static boolean isInitialized() {
        return XLinkRestful.getInstance().applicationApiBuilder != null;
    }

    @Deprecated
    public static String getBaseJsonUrl() {
        return XLinkRestful.getInstance().mBaseJsonUrl;
    }

    private void checkInitialized() {
        Objects.requireNonNull(applicationApiBuilder, "have you called init method of XLinkRestful?");
    }

    /**
     * Class initialization runs once, so INSTANCE is created on the first getInstance call, and
     * only one instance exists even if several threads call it first at the same time.
     */
    private static class LazyHolder {
        private static final XLinkRestful INSTANCE = new XLinkRestful();
    }

    private static XLinkRestful getInstance() {
        return LazyHolder.INSTANCE;
    }

    public static String getVersion() {
        return "0.0.2.10";
    }

    /**
     * Sends log lines to the logger registered with Logger when there is one, and otherwise falls
     * back to DEFAULT.
     */
    public static class RetrofitLoggerImpl implements XLinkHttpLoggingInterceptor.Logger {
        @Override
        public void log(String tag, String message) {
            Logger.ILogger logger = Logger.getLogger();
            if (logger != null) {
                logger.d(tag, message);
            } else {
                DEFAULT.log(tag, message);
            }
        }
    }
}
