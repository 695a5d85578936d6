/*
 * Retrofit declarations for the member's message centre and push registration. getMessages returns
 * an RxJava Observable of the E3 envelope holding a count and one page of messages, chosen and
 * sorted by an E3Request. The other three return Retrofit Calls, which the caller must execute or
 * enqueue.
 */
package cn.aldevia.restful.api.app;

import cn.aldevia.restful.api.BaseApiResponse;
import cn.aldevia.restful.api.CommonQuery;

import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * The member's messages and push registration (sent with the member's access token).
 */
public interface MessageApi {

    @POST("/v3/service/message-center/messages")
    Observable<BaseApiResponse<BaseApiResponse.CollectionResponse<Message>>> getMessages(@Body CommonQuery.E3Request request);

    @PUT("/v3/service/message-center/message/{message_id}/read")
    Call<BaseApiResponse<Object>> setMessageRead(@Path("message_id") String messageId);

    /**
     * Registering sends the device token with the app and device ids, while unregistering sends
     * only the app and device ids. Both read the reply as a raw String, so no reply fields are
     * parsed.
     */
    @POST("/v2/user/{user_id}/register_push")
    Call<String> postUserRegisterPush(@Path("user_id") String userId, @Body RegisterPushRequest request);

    @POST("/v2/user/{user_id}/unregister_push")
    Call<String> postUserUnregisterPush(@Path("user_id") String userId, @Body UnregisterPushRequest request);

    class Message {
        public String id;
        public String application;
        public String title;
        public String content;
        public int status;
        @SerializedName("create_time")
        public String createTime;
    }

    class RegisterPushRequest {
        @SerializedName("app_id")
        public String appId;
        @SerializedName("device_token")
        public String deviceToken;
        @SerializedName("device_id")
        public String deviceId;
    }

    class UnregisterPushRequest {
        @SerializedName("app_id")
        public String appId;
        @SerializedName("device_id")
        public String deviceId;
    }
}
