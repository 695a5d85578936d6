/*
 * Retrofit declarations for signing in, reading the signed-in account, resetting or changing a
 * password and refreshing tokens. The corporation, user and refresh replies all extend TokenInfo,
 * so code that stores the access token, refresh token and expiry can treat them alike. Request
 * classes are plain holders whose SerializedName marks set the snake_case JSON keys.
 */
package cn.aldevia.restful.api.app;

import cn.aldevia.restful.api.BaseApiResponse;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Sign-in and account calls of the IoT platform (sent with the app's access key, not a token).
 */
public interface UserAuthApi {

    @POST("/v2/corp_auth")
    Call<CorpAuthResponse> postCorpAuth(@Body CorpAuthRequest request);

    /**
     * Reads the bare {count, list} shape, without the code and msg envelope.
     */
    @POST("/v2/corp/virtual")
    Call<BaseApiResponse.CollectionResponse<CorpVirtualResponse>> postCorpVirtual(@Body CorpVirtualRequest request);

    @POST("/v2/user_auth")
    Call<UserAuthResponse> postUserAuth(@Body UserAuthRequest request);

    /**
     * The token is an explicit header argument here, so the caller chooses which token each call
     * sends.
     */
    @GET("/v2/user_info")
    Call<UserInfoResponse> getUserInfo(@Header("Access-Token") String accessToken);

    @POST("/v2/user/sync_phone")
    Call<PhoneResponse> getSyncPhone(@Body PhoneRequest request);

    /**
     * This call and the next two read the reply as a raw String, so no reply fields are parsed.
     */
    @POST("/v2/user/password/forgot")
    Call<String> getVerifyFromEmail(@Body GetEmailVerifyRequest request);

    @POST("/v2/user/password/foundback")
    Call<String> resetPswWithVerify(@Body ResetPswWithEmailVerifyRequest request);

    /**
     * The corporation id is a path segment, and the old and new passwords go in the body.
     */
    @PUT("/v2/corp/{corp_id}/member/password")
    Call<String> modifyPsw(@Path("corp_id") String corpId, @Body ModifyPswRequest request);

    /**
     * Trades a refresh token for a new set of token fields; the reply type adds nothing to
     * TokenInfo.
     */
    @POST("/v2/user/token/refresh")
    Call<TokenRefreshResponse> postUserTokenRefresh(@Body TokenRefreshRequest request);

    /**
     * Both third-party sign-ins read the reply as a free map, so the caller picks out fields by
     * key.
     */
    @POST("/v2/third_corp_auth")
    Call<Map<String, Object>> thirdCorpAuth(@Body ThirdCorpAuthRequest request);

    @POST("/v2/third_user_auth")
    Call<Map<String, Object>> thirdUserAuth(@Body ThirdUserAuthRequest request);

    class TokenInfo {
        @SerializedName("access_token")
        public String accessToken;
        @SerializedName("refresh_token")
        public String refreshToken;
        /**
         * A missing "expire_in" key leaves this at 0, since Gson keeps the field's default.
         */
        @SerializedName("expire_in")
        public long expireIn;
    }

    class CorpAuthRequest {
        public String account;
        public String password;
    }

    /**
     * Adds the corporation and member ids to the token fields.
     */
    class CorpAuthResponse extends TokenInfo {
        @SerializedName("corp_id")
        public String corpId;
        @SerializedName("member_id")
        public String memberId;
    }

    class CorpVirtualRequest {
        public int offset;
        public int limit;
    }

    class CorpVirtualResponse {
        public String id;
        public String name;
    }

    class UserAuthRequest {
        @SerializedName("corp_id")
        public String corpId;
        public String phone;
        public String email;
        public String password;
        public String resource;
    }

    class UserAuthResponse extends TokenInfo {
        @SerializedName("user_id")
        public String userId;
        public String authorize;
    }

    class UserInfoResponse {
        public String id;
        public String phone;
        public String email;
        public String nickname;
        @SerializedName("corp_id")
        public String corpId;
    }

    class PhoneRequest {
        public String phone;
    }

    class PhoneResponse {
        public String phone;
    }

    class GetEmailVerifyRequest {
        public String email;
        @SerializedName("corp_id")
        public String corpId;
    }

    class ResetPswWithEmailVerifyRequest {
        public String email;
        @SerializedName("corp_id")
        public String corpId;
        /**
         * Sent under the key "verifycode" as written, since it has no SerializedName mark.
         */
        public String verifycode;
        @SerializedName("new_password")
        public String newPassword;
    }

    class ModifyPswRequest {
        @SerializedName("old_password")
        public String oldPassword;
        @SerializedName("new_password")
        public String newPassword;
    }

    class TokenRefreshRequest {
        @SerializedName("refresh_token")
        public String refreshToken;
    }

    class TokenRefreshResponse extends TokenInfo {
    }

    class ThirdCorpAuthRequest {
        @SerializedName("open_id")
        public String openId;
        @SerializedName("access_token")
        public String accessToken;
    }

    class ThirdUserAuthRequest {
        @SerializedName("corp_id")
        public String corpId;
        @SerializedName("open_id")
        public String openId;
        @SerializedName("access_token")
        public String accessToken;
        /**
         * Sent as a JSON number.
         */
        public int source;
    }
}
