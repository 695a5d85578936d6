/*
 * Declares Retrofit calls that list the plugins and plugin resources an organization or project
 * may use, together with the Gson-mapped classes their JSON bodies are read into. Each method
 * returns a Call that has not yet been executed. List results arrive as BastListResponse, whose
 * items are NewPlugin, Plugin or PluginResources, and getCPluginList wraps that list once more in
 * BaseApiResponse. Fields take their Java names as JSON keys unless a SerializedName annotation
 * gives another key.
 */
package cn.aldevia.moudle.index.contact;

import cn.aldevia.restful.api.BaseApiResponse;
import cn.aldevia.restful.api.CommonQuery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ModuleIndexApi {

    /**
     * 模块
     */
    @GET("/v2/service/corp-service/app-corp")
    @Headers({"Content-Type: application/json"})
    Call<BastListResponse<NewPlugin>> getAppCorp(@Query("organization_id") String orgID, @Query("terminal") String terminal);

    /**
     * Sends the CommonQuery request as the JSON body and reads the list directly, without the
     * BaseApiResponse wrapper.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/v2/service/app/authorize-platform-apps")
    Call<BastListResponse<Plugin>> getBPluginList(@Body CommonQuery.Request request);


    /**
     * project_id fills the path segment, and every entry of the map becomes a query parameter.
     */
    @Headers({"Content-Type: application/json"})
    @GET("/v2/service/project-authority/project/{project_id}/applications")
    Call<BaseApiResponse<BastListResponse<Plugin>>> getCPluginList(@Path("project_id") String projectId, @QueryMap Map<String,String> map);




    /**
     * Takes the same query pair as getAppCorp plus a plugin filter; Retrofit leaves any null Query
     * argument out of the URL.
     */
    @GET("/v2/service/corp-service/resources-corp")
    @Headers({"Content-Type: application/json"})
    Call<BastListResponse<PluginResources>> getResourcesCorp(@Query("organization_id") String orgID, @Query("terminal") String terminal, @Query("plugin") String pluginName);

    /**
     * Generic list envelope: count is read from the count key and the items from list, and a body
     * without list leaves plugins null.
     */
    class BastListResponse<T>{
        public int count;
        @SerializedName("list")
        public List<T> plugins;
    }

    class NewPlugin{
        public String id;
        public String name;
        @SerializedName("create_time")
        public String createTime;
        public String terminal;
        public String plugin;
        @SerializedName("plugin_id")
        public String pluginId;
        @SerializedName("personalized_link")
        public String personalizedLink;
    }
    /**
     * Implements Serializable, as does its nested DataDTO, so a whole resource record can go
     * through Java serialization.
     */
    class PluginResources implements Serializable {
        public String id;


        public String name;

        @SerializedName("data")
        public DataDTO data;
        @SerializedName("app_id")
        public String appId;
        @SerializedName("owner_type")
        public String ownerType;
        public String terminal;
        public String status;
        @SerializedName("owner_id")
        public String ownerId;
        public String type;
        public String plugin;

        @SerializedName("create_time")
        public String createTime;
        @SerializedName("plugin_id")
        public String pluginId;

        public static class DataDTO implements Serializable{
            public String id;
            @SerializedName("parent_id")
            public String parentId;
            public String route;
            public String parameter;
            public String title;
            public String icon;
        }
    }



    class Plugin {
        public String id;

        @SerializedName("is_custom")
        public boolean isCustom;

        public String plugin;

        public String name;
        @SerializedName("en_name")
        public String nameEn;


        public String desc;

        public String secret;

        public Config config;

        @SerializedName("fee_type")
        public int feeType;

        public int order;

        public boolean enable;

        public int type;

        public int terminal;

        @SerializedName("platform_status")
        public int platformStatus;

        @SerializedName("create_time")
        public String createTime;


        public static class Config {

            @SerializedName("application_id")
            public String applicationId;

            public String version;

            public App app;

            public List<Module> modules;

            /**
             * Holds a free-form JSON object; with Gson's default settings, numbers inside it come
             * back as Double.
             */
            public Map<String, Object> extend;

            public static class App {
                @SerializedName("home_page")
                public String homePage;
            }

            public static class Module {
                @SerializedName("module_id")
                public String id;

                public int type;

                public String icon;

                public String name;
                @SerializedName("en_name")
                public String nameEn;


                public String desc;

                public int order;

                public boolean enable;

                /**
                 * The JSON key realization_type is stored under the name implementation.
                 */
                @SerializedName("realization_type")
                public int implementation;

                public int available;

                @SerializedName("exception_tips")
                public String exceptionTips;

                public Map<String, Object> extend;
                /**
                 * 路由
                 */
                @SerializedName("app")
                public Route route;

                public static class Route {

                    /**
                     * Route fields are renamed as they are read: route becomes path,
                     * form_parameter becomes parameter and address becomes url.
                     */
                    @SerializedName("route")
                    public String path;

                    @SerializedName("form_parameter")
                    public String parameter;

                    @SerializedName("address")
                    public String url;
                }
            }
        }
    }


}
