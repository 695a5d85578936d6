/*
 * Retrofit declaration for reading one space by id. The caller passes extra headers for each call
 * through the map, and the reply comes in the ThirdRestfulResponse envelope with a Space as data.
 */
package cn.aldevia.restful.api.app;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;

/**
 * One space (project, building, room) of the platform's space tree.
 */
public interface SpaceApi {

    @GET("/v3/service/space/spaces/{space_id}")
    Call<ThirdRestfulResponse<Space>> querySpace(@HeaderMap Map<String, String> headers, @Path("space_id") String spaceId);

    class Space {
        public String id;
        public String name;
        @SerializedName("parent_id")
        public String parentId;
        public int type;
    }
}
