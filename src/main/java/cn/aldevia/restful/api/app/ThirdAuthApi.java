/*
 * Retrofit declarations for third-party sign-on; each reply comes in the ThirdRestfulResponse
 * envelope with an untyped map as data.
 */
package cn.aldevia.restful.api.app;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Single sign-on and authorisation of third-party applications.
 */
public interface ThirdAuthApi {

    /**
     * Sends the client id and an access token the caller already holds in the request body, not in
     * a header.
     */
    @POST("/v3/third/sso/authorize")
    Call<ThirdRestfulResponse<Map<String, Object>>> ssoAuthorize(@Body SSOAuthorizeRequest request);

    @POST("/v3/third/empower/authorize")
    Call<ThirdRestfulResponse<Map<String, Object>>> empowerAuthorize(@Body EmpowerAuthorizeRequest request);

    /**
     * Takes no arguments; the call carries no body or parameters of its own.
     */
    @GET("/v3/third/auth-code")
    Call<ThirdRestfulResponse<Map<String, Object>>> getAuthCode();

    class SSOAuthorizeRequest {
        @SerializedName("client_id")
        public String clientId;
        @SerializedName("access_token")
        public String accessToken;
    }

    class EmpowerAuthorizeRequest {
        @SerializedName("client_id")
        public String clientId;
        @SerializedName("redirect_uri")
        public String redirectUri;
        public String scope;
    }
}
