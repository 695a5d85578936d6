/*
 * Retrofit declarations for the plugins a corporation can use. getPluginList posts an IoT-platform
 * list query, while the other two pass the organization id and terminal as URL query parameters.
 * All three read a page made of a count and a list.
 */
package cn.aldevia.restful.api.app;

import cn.aldevia.restful.api.CommonQuery;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The plugins (function modules) the corporation may use (sent with the member's access token).
 */
public interface PluginApi {

    @POST("/v2/service/app/authorize-platform-apps")
    Call<PluginListResponse<Plugin>> getPluginList(@Body CommonQuery.Request request);

    @GET("/v2/service/corp-service/app-corp")
    Call<PluginListResponse<NewPlugin>> getAppCorp(@Query("organization_id") String corporationId, @Query("terminal") String terminal);

    @GET("/v2/service/corp-service/resources-corp")
    Call<PluginListResponse<PluginResources>> getResourcesCorp(@Query("organization_id") String corporationId, @Query("terminal") String terminal);

    class PluginListResponse<T> {
        public int count;
        public List<T> list;
    }

    class Plugin {
        public String id;
        public String plugin;
        public String name;
        /**
         * Read as a number here but as text in NewPlugin, so the two shapes are not
         * interchangeable.
         */
        public int terminal;
        public boolean enable;
        /**
         * A free JSON object; Gson fills an Object-typed map with its default types, so numbers
         * arrive as Double.
         */
        public Map<String, Object> config;
    }

    class NewPlugin {
        public String id;
        public String name;
        public String terminal;
        public String plugin;
        @SerializedName("plugin_id")
        public String pluginId;
    }

    class PluginResources {
        public String id;
        public String name;
        public String plugin;
        @SerializedName("plugin_id")
        public String pluginId;
        public Map<String, Object> data;
    }
}
