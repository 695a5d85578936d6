/*
 * Declares Retrofit calls to the backend for master data (projects, organizations and area,
 * building, unit, house and floor levels), video-surveillance device groups, events and favorites,
 * and file upload. Every method except the upload is a POST whose JSON body is a query object;
 * project and group ids go into the path through Path placeholders. Each call returns an
 * unexecuted Call that the caller runs synchronously or enqueues.
 */
package cn.aldevia.ipc.player.second.network.api;

import cn.aldevia.ipc.player.second.model.BasicApiResponse;
import cn.aldevia.ipc.player.second.model.BasicListResponse;
import cn.aldevia.ipc.player.second.model.CollectInfo;
import cn.aldevia.ipc.player.second.model.E3Query;
import cn.aldevia.ipc.player.second.model.E3Space;
import cn.aldevia.ipc.player.second.model.EventType;
import cn.aldevia.ipc.player.second.model.FavoriteInfo;
import cn.aldevia.ipc.player.second.model.HistoryPlaybackVideoEventsModel;
import cn.aldevia.ipc.player.second.model.HistoryPlaybackVideoEventsTimerShaftModel;
import cn.aldevia.ipc.player.second.model.OrganizationInfo;
import cn.aldevia.ipc.player.second.model.ProjectInfo;
import cn.aldevia.ipc.player.second.model.ResponseXFileUpload;
import cn.aldevia.ipc.player.second.model.device.DeviceGroup;
import cn.aldevia.ipc.player.second.model.device.DeviceInfo;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Most responses are wrapped in BasicApiResponse, but the organization list comes back as a bare
 * BasicListResponse, the timeline events as a plain List, and the upload as ResponseXFileUpload,
 * so callers must unwrap each shape differently. Every path starts with a slash, which Retrofit
 * resolves against the host root of the base URL. The upload call also forces a JSON Content-Type
 * header and sends its content string as a query parameter.
 */
public interface HttpApi {

    //--------------------------- 获取所有项目 ---------------------------//
    @POST("/v2/realty-master-data/authorizations/projects?project_type=0")
    Call<BasicApiResponse<BasicListResponse<ProjectInfo>>> getProjectsList(@Body E3Query.Request query);

    // --------------------------- 获取指定空间 ---------------------------//
    @POST("/v3/realty-master-data/areas")
    Call<BasicApiResponse<E3Query.Response<E3Space.Area>>> getAreaList(@Body E3Query.Request request);

    // --------- endregion ---------

    // --------------------------- 获取指定空间 ---------------------------//
    @POST("/v3/realty-master-data/buildings")
    Call<BasicApiResponse<E3Query.Response<E3Space.Building>>> getBuildingList(@Body E3Query.Request request);

    // --------- endregion ---------

    // --------------------------- 获取指定空间 ---------------------------//
    @POST("/v3/realty-master-data/units")
    Call<BasicApiResponse<E3Query.Response<E3Space.Unit>>> getUnitList(@Body E3Query.Request request);

    // --------- endregion ---------

    // --------------------------- 获取指定空间 ---------------------------//
    @POST("/v3/realty-master-data/houses")
    Call<BasicApiResponse<E3Query.Response<E3Space.House>>> getHouses(@Body E3Query.Request request);

    // --------- endregion ---------

    // --------------------------- 获取指定空间 ---------------------------//
    @POST("/v2/realty-master-data/floors")
    Call<BasicApiResponse<E3Query.Response<E3Space.Floor>>> getFloors(@Body E3Query.Request request);

    // --------- endregion ---------

    /**
     * 添加视频事件
     */
    @POST("/v3/service/video-surveillance/project/{project_id}/video-event")
    Call<BasicApiResponse<String>> addViewoEvent(@Path("project_id") String projectId, @Body E3Query.VideoEvent videoEvent);

    //--------------------------- 获取组织 ---------------------------//
    @POST("/v2/corp/organizations")
    Call<BasicListResponse<OrganizationInfo>> getOrganizationsList(@Body E3Query.Request request);

    // --------- endregion ---------


    // 获取所有设备组
    @POST("/v3/service/video-surveillance/projects/device/device-groups")
    Call<BasicApiResponse<BasicListResponse<DeviceGroup>>> getDeviceGroupNames(@Body E3Query.Request request);

    // 获取所有设备组下的设备
    @POST("/v3/service/video-surveillance/project/{project_id}/device/device-group-mapping/{group_id}/devices")
    Call<BasicApiResponse<BasicListResponse<DeviceInfo>>> getGroupDevices(@Path("project_id") String projectId, @Path("group_id") String groupId, @Body E3Query.Request request);

    // --------- endregion ---------

    // --------------------------- 获取事件类型 ---------------------------//
    @POST("/v3/service/video-surveillance/corp/event-types")
    Call<BasicApiResponse<BasicListResponse<EventType>>> getEventType(@Body E3Query.Request request);

    // --------- endregion ---------

    // --------------------------- 获取视频事件 ---------------------------//
    @POST("/v3/service/video-surveillance/projects/video-events")
    Call<BasicApiResponse<BasicListResponse<HistoryPlaybackVideoEventsModel>>> getVideoEvent(@Body E3Query.Request request);

    // --------- endregion ---------

    // --------------------------- 获取时间轴上的视频事件 ---------------------------//
    @POST("/v3/service/video-surveillance/projects/video-events/byTimerShaft")
    Call<BasicApiResponse<List<HistoryPlaybackVideoEventsTimerShaftModel>>> getVideoEventByTimerShaft(@Body E3Query.Request request);

    // --------- endregion ---------

    @POST("/v3/service/video-surveillance/favorite/query")
    Call<BasicApiResponse<BasicListResponse<FavoriteInfo>>> getFavorite(@Body E3Query.Request request);


    /**
     * Adding and removing a favorite use the same CollectionRequest body and CollectInfo response,
     * so they differ only in their path.
     */
    @POST("/v3/service/video-surveillance/device/into/favorite")
    Call<BasicApiResponse<CollectInfo>> addCollectList(@Body E3Query.CollectionRequest request);

    /**
     * Mirrors the add call above with the same body and result type.
     */
    @POST("/v3/service/video-surveillance/device/remove/favorite")
    Call<BasicApiResponse<CollectInfo>> removeCollectList(@Body E3Query.CollectionRequest request);

    /**
     * Unlike add and remove, listing favorites takes the general Request query and returns a paged
     * list wrapper.
     */
    @POST("/v3/service/video-surveillance/favorite/devices")
    Call<BasicApiResponse<BasicListResponse<CollectInfo>>> getCollectList(@Body E3Query.Request request);

    // 文件上传
    @Headers("Content-Type: application/json")
    @POST("/v2/xfile/upload")
    Call<ResponseXFileUpload> postXFileUpload(@Query("content") String content, @Body RequestBody reqBody);


}
