package cn.aldevia.restful.api.app;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Member calls of the IoT platform (sent with the member's access token).
 */
public interface UserApi {

    @GET("/v2/corp/member/{member_id}")
    Call<CorpMemberInfoResponse> getCorpMemberInfo(@Path("member_id") String memberId);

    class CorpMemberInfoResponse {
        public String id;
        public String name;
        public String phone;
        public String email;
        @SerializedName("corp_id")
        public String corpId;
        public int role;
    }
}
