/*
 * Retrofit interface for signing in and refreshing tokens, with the Gson bodies they use and the
 * AuthProvider contract through which the networking code reads and stores credentials. user_auth
 * takes a corp id with a phone or email; corp_auth takes an account and password and also returns
 * a member id. The refresh calls return Call rather than Observable so an interceptor can execute
 * them synchronously.
 */
package com.aldevia.device_manage.saas.http.api;

import com.aldevia.device_manage.saas.http.XLinkApiManager;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface XLinkAuthService {

  @Headers({"Content-Type: application/json"})
  @POST("/v2/user_auth")
  Observable<AuthorizeUserResponse2> requestAuthorizeUser(@Body AuthorizeUserRequest2 body);

  @Headers({"Content-Type: application/json"})
  @POST("/v2/corp_auth")
  Observable<AuthorizeUserResponse> requestAuthorizeUserObservable(@Body AuthorizeUserRequest body);

  @Headers({"Content-Type: application/json"})
  @POST("/v2/corp_auth")
  Call<AuthorizeUserResponse> requestAuthorizeUserCall(@Body AuthorizeUserRequest body);

  /**
   * The current access token goes in the header and the refresh token in the body; the response
   * replaces both tokens.
   */
  @Headers({"Content-Type: application/json"})
  @POST("/v2/user/token/refresh")
  Call<RefreshTokenResponse> requestRefreshToken(
      @Header("Access-Token") String token, @Body RefreshTokenRequest body);

  @Headers({"Content-Type: application/json"})
  @POST("/v2/corp/token/refresh")
  Call<RefreshTokenResponse> requestCorpRefreshToken(
      @Header("Access-Token") String token, @Body RefreshTokenRequest body);

  static class AuthorizeUserResponse2 {
    public String access_token;
    public int expire_in;
    public int user_id;
    public String refresh_token;
    public String authorize;
  }

  static class AuthorizeUserRequest2 {
    public String corp_id;
    public String phone;
    public String email;
    public String password;
  }

  static class AuthorizeUserResponse {
    public String access_token;
    public int expire_in;
    public int user_id;
    public String member_id;
    public String refresh_token;
    public String authorize;
  }

  static class AuthorizeUserRequest {
    public String account;
    public String password;
  }

  static class RefreshTokenRequest {
    public String refresh_token;
  }

  static class RefreshTokenResponse {
    public String access_token;
    public int expire_in;
    public String refresh_token;
  }

  class Builder {

    /**
     * Adds no access-token interceptor, and without debug it uses Retrofit's default client. This
     * means refresh requests never run back into the token-refresh path.
     */
    public static Retrofit createRetrofit(boolean isDebug) {
      Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .baseUrl(XLinkApiManager.host)
          .addConverterFactory(GsonConverterFactory.create());
      if (isDebug) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(logging).build();
        retrofitBuilder.client(client);
      }
      Retrofit retrofit = retrofitBuilder.build();
      return retrofit;
    }

    /**
     * getMid chooses which refresh endpoint is used, and onNeedAuth is called when a refresh
     * returns an unsuccessful response or its call throws.
     */
    public interface AuthProvider {
      String getFeedbackServiceId();

      String getCorpId();

      int getAppId();

      String getAccount();

      String getPassword();

      String getAccessToken();

      String getRefreshToken();

      String getMid();

      void onNeedAuth();

      boolean isAccessTokenExpired(String accessToken);

      void setAccessToken(String accessToken);

      void setRefreshToken(String refreshToken);

      void setTokenExpiredTime(int tokenExpiredTime);
    }
  }
}
