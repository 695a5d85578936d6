/*
 * Groups the request and response shapes used for paged queries, the space hierarchy, video events
 * and device collections. Request carries filters, per-field conditions, sort order and an
 * offset/limit page. The space request and response types carry the current hierarchy level beside
 * the ids or entities for that level.
 */
package cn.aldevia.ipc.player.second.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class E3Query {

    public static class Request {
        public List<String> filter;
        /**
         * Maps a field name to the condition applied to it.
         */
        public Map<String, PageParam.Where> query;
        /**
         * Maps a field name to its sort direction.
         */
        public Map<String, RestfulEnum.SortType> order;
        public int offset;
        public int limit;
    }

    public static class Response<T> {
        @SerializedName("total_count")
        public int totalCount;
        public List<T> list;
        @SerializedName("total_page")
        public int totalPage;
    }

    public static class E3SpaceRequest{
        /**
         * Ids of the ancestors already chosen; the level being queried comes from currentType.
         */
        public String projectId;
        /**
         * 小区Id
         */
        public String areaId;

        /**
         * 楼栋Id
         */
        public String buildingId;

        /**
         * 单元Id
         */
        public String unitId;

        /**
         * 楼层Id
         */
        public String floorId;

        public String parentId;


        public int offset;
        public int limit;

        public int currentType;

        public E3SpaceRequest(int currentType) {
            this.currentType = currentType;
        }
    }

    public static class E3SpaceResponse{
        public int totalCount;
        public int firstIndex;
        /**
         * Raw list, so callers must cast its elements to the type for currentLevel.
         */
        public List entities;
        public int currentLevel;

        public E3SpaceResponse(int currentLevel,List entities) {
            this.currentLevel = currentLevel;
            this.entities = entities;
        }
    }

    public static class E3SpaceFilterEntityResponse{
        public int totalCount;
        public int firstIndex;
        /**
         * Same shape as E3SpaceResponse, but with the list typed to FilterEntity.
         */
        public List<FilterEntity> entities;
        public int currentLevel;

        public E3SpaceFilterEntityResponse(int currentLevel,List<FilterEntity> entities) {
            this.currentLevel = currentLevel;
            this.entities = entities;
        }
    }

    public static class VideoEvent {
        @SerializedName("event_type_id")
        public String eventTypeId;
        @SerializedName("event_desc")
        public String eventDesc;
        @SerializedName("event_name")
        public String eventName;
        @SerializedName("pic_url")
        public String picUrl;
        @SerializedName("video_url")
        public String videoUrl;
        @SerializedName("device_id")
        public String deviceId;
        @SerializedName("publish_source")
        public int publishSource = 4;
    }

    public static class CollectionRequest {
        public String id;
        public List<String> device_ids;
    }


}
