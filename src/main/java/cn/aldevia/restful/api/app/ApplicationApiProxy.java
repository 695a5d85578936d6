/*
 * Wraps six Retrofit service interfaces behind one facade whose methods forward to a service, some
 * of them first building a query object. The nested Builder eagerly creates four Retrofit
 * instances on the same base URL that differ in interceptor, Gson setup and call adapter. build()
 * then creates each service from the instance that fits it and hands the services to the private
 * constructor. Message methods return RxJava Observables because MessageApi comes from the
 * Rx-enabled instance. The other methods return Retrofit Calls that do nothing until the caller
 * executes or enqueues them.
 */
package cn.aldevia.restful.api.app;

import cn.aldevia.restful.NetworkClientProcessor;
import cn.aldevia.restful.XLinkAuthProvider;
import cn.aldevia.restful.XLinkDataRepo;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.XLinkRestfulEnum;
import cn.aldevia.restful.api.BaseApiResponse;
import cn.aldevia.restful.api.CommonQuery;
import cn.aldevia.restful.interceptor.XLinkAccessTokenInterceptor;
import cn.aldevia.restful.interceptor.XLinkAuthInterceptor;
import cn.aldevia.restful.interceptor.XLinkHttpLoggingInterceptor;
import cn.aldevia.restful.json.ApplicationEnumJsonAdapter;
import cn.aldevia.restful.json.CommonQueryJsonAdapter;
import cn.aldevia.restful.safety.XlinkHostnameVerifier;
import cn.aldevia.restful.safety.XlinkTrustManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Instances come only from Builder.build() because the constructor is private. The six service
 * fields are set once there and never reassigned in this class.
 */
public class ApplicationApiProxy {

    /**
     * Created from the Retrofit whose client carries XLinkAuthInterceptor instead of
     * XLinkAccessTokenInterceptor.
     */
    private UserAuthApi mUserAuthApi;

    /**
     * Created from the Retrofit whose client carries XLinkAccessTokenInterceptor.
     */
    private UserApi mUserApi;

    /**
     * Also built on the access-token Retrofit, like mUserApi.
     */
    private PluginApi mPluginApi;

    /**
     * The only service built on the Rx-enabled Retrofit, which is why the message-list methods can
     * return Observable.
     */
    private MessageApi mMessageApi;

    /**
     * Built on the Retrofit without the access-token interceptor, as are mUserAuthApi and
     * mSpaceApi.
     */
    private ThirdAuthApi mThirdAuthApi;

    private SpaceApi mSpaceApi;

    /**
     * Copies the services that Builder.init() created. build() always runs init() first, so none
     * of these are null when they come from the Builder.
     */
    private ApplicationApiProxy(Builder builder) {
        mUserAuthApi = builder.mUserAuthApi;
        mUserApi = builder.mUserApi;
        mPluginApi = builder.mPluginApi;
        mMessageApi = builder.mMessageApi;
        mThirdAuthApi = builder.mThirdAuthApi;
        mSpaceApi = builder.mSpaceApi;
    }

    //<editor-fold desc="UserAuthApi">
    public Call<UserAuthApi.CorpAuthResponse> corpAuth(UserAuthApi.CorpAuthRequest request) {
        // Forwards the request unchanged. The returned Call is not sent until the caller executes
        // or enqueues it.
        return mUserAuthApi.postCorpAuth(request);
    }

    public Call<BaseApiResponse.CollectionResponse<UserAuthApi.CorpVirtualResponse>> getCorpVirtual(UserAuthApi.CorpVirtualRequest request) {
        // The response body is a collection wrapper, not a single object.
        return mUserAuthApi.postCorpVirtual(request);
    }

    public Call<UserAuthApi.UserAuthResponse> userAuth(UserAuthApi.UserAuthRequest request) {
        return mUserAuthApi.postUserAuth(request);
    }

    public Call<UserAuthApi.UserInfoResponse> getUserInfo(String access_token) {
        // The token is passed explicitly because UserAuthApi sits on the client without
        // XLinkAccessTokenInterceptor.
        return mUserAuthApi.getUserInfo(access_token);
    }

    public Call<UserAuthApi.PhoneResponse> syncUserPhone(UserAuthApi.PhoneRequest request) {
        return mUserAuthApi.getSyncPhone(request);
    }

    public Call<String> getEmailVerify(UserAuthApi.GetEmailVerifyRequest request) {
        // The String body is produced by the scalars converter, which Retrofit tries before the
        // Gson one because it was registered first.
        return mUserAuthApi.getVerifyFromEmail(request);
    }

    public Call<String> resetPswAccordingEmail(UserAuthApi.ResetPswWithEmailVerifyRequest request) {
        return mUserAuthApi.resetPswWithVerify(request);
    }

    //</editor-fold>

    // <editor-fold desc="UserApi">
    public Call<UserApi.CorpMemberInfoResponse> getCorpMemberInfo(String userId) {
        // Goes through the access-token client, unlike the UserAuthApi calls around it.
        return mUserApi.getCorpMemberInfo(userId);
    }
    // </editor-fold>

    public Call<String> modifyPsw(String corpId, UserAuthApi.ModifyPswRequest request) {
        // Sits outside the UserApi fold but is sent through mUserAuthApi and its client.
        return mUserAuthApi.modifyPsw(corpId, request);
    }

    public Call<UserAuthApi.TokenRefreshResponse> refreshToken(UserAuthApi.TokenRefreshRequest request) {
        // Sent through the client without the access-token interceptor.
        return mUserAuthApi.postUserTokenRefresh(request);
    }

    public Call<Map<String, Object>> thirdCorpAuth(UserAuthApi.ThirdCorpAuthRequest request) {
        // Gson decodes the body into a generic map, so nested objects arrive as maps, lists and
        // primitives.
        return mUserAuthApi.thirdCorpAuth(request);
    }

    public Call<Map<String, Object>> thirdUserAuth(UserAuthApi.ThirdUserAuthRequest request) {
        return mUserAuthApi.thirdUserAuth(request);
    }

    @Deprecated
    public Call<PluginApi.PluginListResponse<PluginApi.Plugin>> getPluginList(CommonQuery.Request query) {
        // Mutates the caller's query object in place. A null query map is replaced so the put
        // below cannot throw.
        if (query.query == null) {
            query.query = new HashMap<>();
        }
        // Adds the terminal filter only when absent, so a caller's value wins. For example,
        // terminal Equal(2) stays as it is, while an empty query gets Equal(1).
        if (query.query.get("terminal") == null) {
            query.query.put("terminal", new CommonQuery.Equal<>(1));
        }
        return mPluginApi.getPluginList(query);
    }

    /**
     * 获取有权限的插件（Android或者全部）
     * @param corporationId 公司id
     */
    public Call<PluginApi.PluginListResponse<PluginApi.NewPlugin>> getNewPlugin(String corporationId) {
        // The second argument is always the literal "1"; callers choose only the corporation.
        return mPluginApi.getAppCorp(corporationId, "1");
    }

    public Call<PluginApi.PluginListResponse<PluginApi.PluginResources>> getNewResourcesCorp(String corporationId, String application) {
        // Sends corporationId together with the literal "1".
        return mPluginApi.getResourcesCorp(corporationId, "1");
    }

    public Observable<BaseApiResponse<BaseApiResponse.CollectionResponse<MessageApi.Message>>> getAllMessageList(String corporationId, int offset, int limit) {
        // Builds an AND query whose "application" field must equal the given corporationId, with
        // paging taken from offset and limit.
        CommonQuery.E3Request e3Request = new CommonQuery.E3Request();
        e3Request.offset = offset;
        e3Request.limit = limit;
        e3Request.query = new CommonQuery.E3Query();
        e3Request.query.logic = XLinkRestfulEnum.Logic.AND;
        e3Request.query.where = new HashMap<>();
        e3Request.query.where.put("application", new CommonQuery.Equal<>(corporationId));
        e3Request.sort = new HashMap<>();
        // Newest messages by create_time come first, so offset 0 returns the most recent page.
        e3Request.sort.put("create_time", CommonQuery.Order.DESCEND);
        return mMessageApi.getMessages(e3Request);
    }

    public Observable<BaseApiResponse<BaseApiResponse.CollectionResponse<MessageApi.Message>>> getAllMessageListWithoutPaging() {
        CommonQuery.E3Request e3Request = new CommonQuery.E3Request();
        e3Request.offset = 0;
        // The window is fixed at offset 0, limit 1000, so at most 1000 messages come back.
        e3Request.limit = 1000;
        // The four application names are matched with an In condition, and the results are
        // narrowed to unread status through the AND logic.
        String[] list = new String[]{"VideoSecurity","DeviceDevOps", "Parkinglot", "AccessControl"};
        e3Request.query = new CommonQuery.E3Query();
        e3Request.query.logic = XLinkRestfulEnum.Logic.AND;
        e3Request.query.where = new HashMap<>();
        e3Request.query.where.put("application", new CommonQuery.In<String>(list));
        // The status is taken from the ReadStatus enum. No sort is set, so the order is whatever
        // the server returns.
        e3Request.query.where.put("status", new CommonQuery.Equal<Integer>(XLinkRestfulEnum.ReadStatus.UN_READ.getStatus()));

        return mMessageApi.getMessages(e3Request);
    }

    public Observable<BaseApiResponse<BaseApiResponse.CollectionResponse<MessageApi.Message>>> getUnReadNumByMsgName(String application) {
        CommonQuery.E3Request e3Request = new CommonQuery.E3Request();
        // Like the unpaged list, this is capped at 1000 results.
        e3Request.offset = 0;
        e3Request.limit = 1000;
        e3Request.query = new CommonQuery.E3Query();
        e3Request.query.logic = XLinkRestfulEnum.Logic.AND;
        e3Request.query.where = new HashMap<>();
        e3Request.query.where.put("application", new CommonQuery.Equal<>(application));
        // Filters on status equal to the literal 1 together with the given application. The
        // message collection itself is returned, so any count has to be taken from it.
        e3Request.query.where.put("status", new CommonQuery.Equal<>(1));
        return mMessageApi.getMessages(e3Request);
    }

    public Call<BaseApiResponse<Object>> setMsgRead(String messageId) {
        // Decoding into Object leaves the payload as Gson's generic maps and lists.
        return mMessageApi.setMessageRead(messageId);
    }

    public Call<String> postUserRegisterPush(String userId, MessageApi.RegisterPushRequest request) {
        // The Call's String result is the raw response body.
        return mMessageApi.postUserRegisterPush(userId, request);
    }

    public Call<String> postUserUnregisterPush(String userId, MessageApi.UnregisterPushRequest request) {
        return mMessageApi.postUserUnregisterPush(userId, request);
    }

    public Call<ThirdRestfulResponse<Map<String, Object>>> ssoAuthorize(ThirdAuthApi.SSOAuthorizeRequest request) {
        // Sent through the client without the access-token interceptor. The result uses the
        // ThirdRestfulResponse wrapper rather than BaseApiResponse.
        return mThirdAuthApi.ssoAuthorize(request);
    }

    public Call<ThirdRestfulResponse<Map<String, Object>>> empowerAuthorize(ThirdAuthApi.EmpowerAuthorizeRequest request) {
        return mThirdAuthApi.empowerAuthorize(request);
    }

    public Call<ThirdRestfulResponse<SpaceApi.Space>> querySpace(Map<String, String> headerParams, String spaceId) {
        // The caller-supplied header map is handed to the service on each call.
        return mSpaceApi.querySpace(headerParams, spaceId);
    }

    public Call<ThirdRestfulResponse<Map<String, Object>>> getAuthCode() {
        // Takes no arguments; any credentials come from the client's interceptor.
        return mThirdAuthApi.getAuthCode();
    }

    /**
     * All network setup happens in the constructor, and services are created only in build().
     */
    public static class Builder {
        /**
         * Uses plain Gson with no custom adapters and a null auth provider, and its client always
         * logs bodies whatever isDebug says.
         */
        private Retrofit baseRetrofit;
        /**
         * Uses the custom Gson and XLinkAuthInterceptor.
         */
        private Retrofit noAccessTokenRetrofit;
        /**
         * Uses the custom Gson and XLinkAccessTokenInterceptor.
         */
        private Retrofit hasAccessTokenRetrofit;
        /**
         * Same as hasAccessTokenRetrofit, plus the RxJava2 call adapter.
         */
        private Retrofit rxSupportRetrofit;

        UserAuthApi mUserAuthApi;

        UserApi mUserApi;

        PluginApi mPluginApi;

        MessageApi mMessageApi;

        ThirdAuthApi mThirdAuthApi;

        SpaceApi mSpaceApi;

        /**
         * Builds four separate OkHttpClients, one per Retrofit. The processor runs on each client
         * builder, and XLinkDataRepo's context is read each time for the TLS setup.
         */
        public Builder(String baseUrl, XLinkAuthProvider accessTokenProvider, NetworkClientProcessor networkClientProcessor, boolean isDebug) {
            baseRetrofit = createRetrofit(baseUrl, networkClientProcessor);
            noAccessTokenRetrofit = createRetrofit(baseUrl, accessTokenProvider, networkClientProcessor, isDebug, false);
            hasAccessTokenRetrofit = createRetrofit(baseUrl, accessTokenProvider, networkClientProcessor, isDebug, true);
            rxSupportRetrofit = createRetrofit(baseUrl, accessTokenProvider, networkClientProcessor, isDebug, true, true);
        }

        /**
         * versionCode is never read.
         */
        @Deprecated
        public Builder(String baseUrl, @SuppressWarnings("unused") int versionCode, XLinkAuthProvider accessTokenProvider, NetworkClientProcessor networkClientProcessor, boolean isDebug) {
            // Builds the same four Retrofit instances as the other constructor.
            baseRetrofit = createRetrofit(baseUrl, networkClientProcessor);
            noAccessTokenRetrofit = createRetrofit(baseUrl, accessTokenProvider, networkClientProcessor, isDebug, false);
            hasAccessTokenRetrofit = createRetrofit(baseUrl, accessTokenProvider, networkClientProcessor, isDebug, true);
            rxSupportRetrofit = createRetrofit(baseUrl, accessTokenProvider, networkClientProcessor, isDebug, true, true);
        }

        /**
         * The getters expose the configured instances, so callers can create further service
         * interfaces with identical interceptors and converters.
         */
        public Retrofit getBaseRetrofit() {
            return baseRetrofit;
        }

        public Retrofit getNoAccessTokenRetrofit() {
            return noAccessTokenRetrofit;
        }

        public Retrofit getHasAccessTokenRetrofit() {
            return hasAccessTokenRetrofit;
        }

        public Retrofit getRxSupportRetrofit() {
            return rxSupportRetrofit;
        }

        /**
         * Each call runs init() again, creating new service proxies while reusing the same four
         * Retrofit instances.
         */
        public ApplicationApiProxy build() {
            init();
            return new ApplicationApiProxy(this);
        }

        private void init() {
            // Picks a Retrofit per service: auth, third-party and space services get no access
            // token, user and plugin services get one, and messages get Rx.
            mUserAuthApi = getNoAccessTokenRetrofit().create(UserAuthApi.class);
            mUserApi = getHasAccessTokenRetrofit().create(UserApi.class);
            mPluginApi = getHasAccessTokenRetrofit().create(PluginApi.class);
            // Observable return types need this instance. Call-returning methods would still work
            // here because Retrofit keeps its built-in Call adapter.
            mMessageApi = getRxSupportRetrofit().create(MessageApi.class);
            mThirdAuthApi = getNoAccessTokenRetrofit().create(ThirdAuthApi.class);
            mSpaceApi = getNoAccessTokenRetrofit().create(SpaceApi.class);

        }
        /**
         * Uses GsonConverterFactory's default Gson, so enums and CommonQuery types are serialized
         * with Gson's ordinary rules on this instance.
         */
        private Retrofit createRetrofit(String baseUrl, NetworkClientProcessor networkClientProcessor) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(null, networkClientProcessor, true, false, baseUrl));
            return builder.build();
        }

        private Retrofit createRetrofit(String baseUrl, XLinkAuthProvider accessTokenProvider, NetworkClientProcessor networkClientProcessor, boolean debug, boolean hasAccessToken, boolean enableRx) {
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl);
            // Scalars must come before Gson, because the Gson converter accepts any type and would
            // otherwise parse String bodies as JSON.
            builder.addConverterFactory(ScalarsConverterFactory.create());
            if (enableRx) {
                // The Rx adapter is added only when requested. Without it, Observable return types
                // on a service are rejected when a method is called.
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            }
            builder.addConverterFactory(GsonConverterFactory.create(getGson()));
            builder.client(getOkHttpClient(accessTokenProvider, networkClientProcessor, debug, hasAccessToken, baseUrl));
            return builder.build();
        }

        private Retrofit createRetrofit(String baseUrl, XLinkAuthProvider accessTokenProvider, NetworkClientProcessor networkClientProcessor, boolean debug, boolean hasAccessToken) {
            // Shorthand for a non-Rx instance.
            return createRetrofit(baseUrl, accessTokenProvider, networkClientProcessor, debug, hasAccessToken, false);
        }

        /**
         * A new Gson is built on every call, so each full Retrofit gets its own instance with the
         * same adapters. registerTypeAdapter binds each adapter to that exact type, so subtypes
         * are not covered.
         */
        private Gson getGson() {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(CommonQuery.Query.class, new CommonQueryJsonAdapter.QueryAdapter())
                    .registerTypeAdapter(CommonQuery.Order.class, new CommonQueryJsonAdapter.OrderAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.DeviceAuthority.class, new ApplicationEnumJsonAdapter.DeviceAuthorityAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.Sort.class, new ApplicationEnumJsonAdapter.SortAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.UserSource.class, new ApplicationEnumJsonAdapter.UserSourceAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.UserStatus.class, new ApplicationEnumJsonAdapter.UserStatusAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.LocalLang.class, new ApplicationEnumJsonAdapter.LocalLangAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.OperateSystem.class, new ApplicationEnumJsonAdapter.OperateSystemAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.MessageType.class, new ApplicationEnumJsonAdapter.MessageTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.MessageInformType.class, new ApplicationEnumJsonAdapter.MessageInformTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.ShareMode.class, new ApplicationEnumJsonAdapter.ShareModeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.ShareStatus.class, new ApplicationEnumJsonAdapter.ShareStatusAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.DeviceSubscribeRole.class, new ApplicationEnumJsonAdapter.DeviceSubscribeRoleAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.SubscribeSource.class, new ApplicationEnumJsonAdapter.SubscribeSourceAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.DataPointType.class, new ApplicationEnumJsonAdapter.DataPointTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.CreatorType.class, new ApplicationEnumJsonAdapter.CreatorTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.DataPointSource.class, new ApplicationEnumJsonAdapter.DataPointSourceAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.OwnerType.class, new ApplicationEnumJsonAdapter.OwerTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.NotifyType.class, new ApplicationEnumJsonAdapter.NotifyTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.BroadcastMessageType.class, new ApplicationEnumJsonAdapter.BroadcastMessageTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.BroadcastActionType.class, new ApplicationEnumJsonAdapter.BroadcastActionTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.OauthVersion.class, new ApplicationEnumJsonAdapter.OauthVersionAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.HomeType.class, new ApplicationEnumJsonAdapter.HomeTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.HomeUserType.class, new ApplicationEnumJsonAdapter.HomeUserTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.InvitationStatus.class, new ApplicationEnumJsonAdapter.InvitationStatusAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.InboxMessageType.class, new ApplicationEnumJsonAdapter.InboxMessageTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.MessageCreatorType.class, new ApplicationEnumJsonAdapter.MessageCreatorTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.InvitationType.class, new ApplicationEnumJsonAdapter.InvitationTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.PluginRole.class, new ApplicationEnumJsonAdapter.PluginRoleAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.StatisticFineness.class, new ApplicationEnumJsonAdapter.StatisticFinenessAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.StatisticMode.class, new ApplicationEnumJsonAdapter.StatisticModeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.PushMessageOpenType.class, new ApplicationEnumJsonAdapter.PushMessageOpenTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.PushMessageNotifyType.class, new ApplicationEnumJsonAdapter.PushMessageNotifyTypeAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.ReadStatus.class, new ApplicationEnumJsonAdapter.MsgReadStatusAdapter())
                    .registerTypeAdapter(XLinkRestfulEnum.Logic.class, new ApplicationEnumJsonAdapter.LogicAdapter());

            return builder.create();

        }
        private OkHttpClient getOkHttpClient(XLinkAuthProvider accessTokenHelper, NetworkClientProcessor networkClientProcessor, boolean debug, boolean hasAccessToken, String baseUrl) {
            // A fresh builder means each client gets its own connection pool and dispatcher unless
            // the processor sets shared ones.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (networkClientProcessor != null) {
                // Runs first, so interceptors it adds sit ahead of the auth and logging ones in
                // the chain.
                networkClientProcessor.processorClient(builder);
            }
            if (hasAccessToken) {
                // accessTokenHelper may be null here, as it is for baseRetrofit.
                builder.addInterceptor(new XLinkAccessTokenInterceptor(accessTokenHelper));
            } else {
                builder.addInterceptor(new XLinkAuthInterceptor(accessTokenHelper));
            }
            // When the factory is null, OkHttp keeps its default TLS socket factory and hostname
            // verifier.
            SSLSocketFactory sslSocketFactory = XlinkTrustManager.createSSLSocketFactory(XLinkDataRepo.getInstance().getContext());
            if (sslSocketFactory != null) {
                builder.sslSocketFactory(sslSocketFactory, new XlinkTrustManager());
                builder.hostnameVerifier(new XlinkHostnameVerifier(baseUrl));
            }
            if (debug) {
                XLinkHttpLoggingInterceptor loggingInterceptor = new XLinkHttpLoggingInterceptor(new XLinkRestful.RetrofitLoggerImpl());
                loggingInterceptor.setLevel(XLinkHttpLoggingInterceptor.Level.BODY);
                // Added last, so it logs requests after the auth interceptor has changed them and
                // sees responses before that interceptor does.
                builder.addInterceptor(loggingInterceptor);
            }
            // The timeouts are set after the processor runs, so these 20-second values override
            // any it configured.
            builder.connectTimeout(20, TimeUnit.SECONDS);
            builder.readTimeout(20, TimeUnit.SECONDS);
            builder.writeTimeout(20, TimeUnit.SECONDS);
            return builder.build();
        }
    }
}
