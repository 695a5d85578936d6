/*
 * Retrofit interface for the push register and unregister endpoints, plus the factory for the main
 * API client. That client attaches the stored access token to each request and passes each
 * response to a new AccessTokenInterceptor. If the interceptor asks for it, the client sends the
 * rebuilt request once more.
 */
package com.aldevia.device_manage.saas.http.api;

import com.aldevia.device_manage.saas.http.XLinkApiManager;

import io.reactivex.Observable;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface XLinkApiService {

  @Headers({"Content-Type: application/json"})
  @POST("/v2/user/{user_id}/alipush-register")
  Observable<String> requestRegisterPush(@Path("user_id") String userID, @Body Map<String, Object> map);

  @Headers({"Content-Type: application/json"})
  @POST("/v2/user/{user_id}/alipush-unregister")
  Observable<String> unRequestRegisterPush(@Path("user_id") String userID, @Body Map<String, Object> map);

  class Builder {

    public static Retrofit createRetrofit(XLinkAuthService.Builder.AuthProvider authProvider, boolean isDebug) {
      Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .baseUrl(XLinkApiManager.host)
          .addConverterFactory(GsonConverterFactory.create());

      OkHttpClient.Builder okhttpClientBuilder = new OkHttpClient.Builder();

      // The retry's response is returned as it is, so each call is resent at most once here.
      okhttpClientBuilder.addInterceptor(new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
          Request request = chain.request();

          String token = authProvider.getAccessToken();

          // attach the current access token to the request
          Response response = chain.proceed(request.newBuilder()
              .header("Access-Token", token)
              .build());

          // invoke gets the original request without the added header and builds the retry from it
          // with the new token. newBuilder().build() copies the response but shares its body,
          // which invoke reads only through a cloned buffer.
          AccessTokenInterceptor interceptor = new AccessTokenInterceptor(authProvider).invoke(request, response.newBuilder().build());
          if (interceptor.isIntercepted()) {
            return chain.proceed(interceptor.getNewRequest());
          }
          return response;
        }
      });

      // Added after the token interceptor, so the logged requests already carry the token, retries
      // included.
      if (isDebug) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        okhttpClientBuilder.addInterceptor(logging);
      }

      retrofitBuilder.client(okhttpClientBuilder.build());
      Retrofit retrofit = retrofitBuilder.build();
      return retrofit;
    }

  }

  /**
   * As an interface field this is implicitly public static final, and the 'Z' is a literal
   * character rather than a zone pattern.
   */
  SimpleDateFormat mDataFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
}
