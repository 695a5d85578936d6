/*
 * Process-wide holder for the two Retrofit services. init checks whether the app is debuggable,
 * builds the API Retrofit around the caller's auth provider, builds a separate auth-only Retrofit,
 * and keeps the context weakly. The getters return whatever the last init stored, so the services
 * are null until init runs. host and corpID are static and shared, and both service builders read
 * host when they run.
 */
package com.aldevia.device_manage.saas.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.aldevia.device_manage.saas.http.api.XLinkApiService;
import com.aldevia.device_manage.saas.http.api.XLinkAuthService;

import java.lang.ref.WeakReference;

import retrofit2.Retrofit;

/**
 * 封装XlinkApiService的获取逻辑
 *
 */
public class XLinkApiManager {
  private Retrofit mApiRetrofit;
  private XLinkApiService mApiService;
  private XLinkAuthService mAuthService;
  private WeakReference<Context> mContext;
  /**
   * TODO:仅支持单一corp，多租户不兼容
   */
  public static String host = "http://api-test.example";
  public static String corpID = "YOUR_CORP_ID";
  public String apiGatewayHost = "";

  public static XLinkApiManager getInstance() {
    return LazyHolder.INSTANCE;
  }

  /**
   * The JVM creates INSTANCE on the first access to LazyHolder, so lazy creation is thread-safe
   * without locking.
   */
  private static class LazyHolder {
    private static final XLinkApiManager INSTANCE = new XLinkApiManager();
  }

  public void init(Context context, XLinkAuthService.Builder.AuthProvider authProvider) {
    this.mContext = new WeakReference<>(context);
    boolean isDebug = isDebuggable(context);
    this.mApiRetrofit = XLinkApiService.Builder.createRetrofit(authProvider, isDebug);
    mApiService = mApiRetrofit.create(XLinkApiService.class);
    mAuthService = XLinkAuthService.Builder.createRetrofit(isDebug).create(XLinkAuthService.class);
  }

  /**
   * The statics must be assigned before the Retrofit builders run, because baseUrl reads host at
   * build time; Retrofit instances built earlier keep the old host.
   */
  public void init(Context context, String host, String corpId, String apiGatewayHost, XLinkAuthService.Builder.AuthProvider authProvider) {
    XLinkApiManager.host = host;
    XLinkApiManager.corpID = corpId;
    this.apiGatewayHost = apiGatewayHost;
    this.mContext = new WeakReference<>(context);
    boolean isDebug = isDebuggable(context);
    this.mApiRetrofit = XLinkApiService.Builder.createRetrofit(authProvider, isDebug);
    mApiService = mApiRetrofit.create(XLinkApiService.class);
    mAuthService = XLinkAuthService.Builder.createRetrofit(isDebug).create(XLinkAuthService.class);
  }

  private static boolean isDebuggable(Context context) {
    return context != null
        && context.getApplicationInfo() != null
        && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
  }

  public String getHost() {
    return host;
  }

  public Retrofit getApiRetrofit() {
    return mApiRetrofit;
  }

  public XLinkApiService getApiService() {
    return mApiService;
  }

  public XLinkAuthService getAuthService() {
    return mAuthService;
  }

  /**
   * The context is held weakly and can be collected, so this throws both before init and after
   * collection instead of returning null.
   */
  public Context getContext() {
    if (mContext == null || mContext.get() == null) {
      throw new NullPointerException("context is null");
    }
    return mContext.get();
  }

  public String getApiGatewayHost() {
    return apiGatewayHost;
  }
}
