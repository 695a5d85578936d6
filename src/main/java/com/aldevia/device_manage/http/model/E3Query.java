/*
 * Groups the request and response shapes for the space and authorization endpoints. Request pages
 * with offset and limit and filters with per-field PageParam.Where conditions, while Response
 * returns one page with count and totalCount. E3SpaceResponse and E3SpaceFilterEntityResponse tag
 * a list of spaces or filter entries with an int type, and E3SpaceRequest asks for one type under
 * a parent within a project.
 */
package com.aldevia.device_manage.http.model;

import com.aldevia.device_manage.network.model.E3Space;
import com.aldevia.device_manage.widgets.foldview.entity.IFilterEntity;

import java.util.List;
import java.util.Map;

/**
 * E3 平台的查询参数与返回
 */
public class E3Query {

    public static class Request {
        public int offset;
        public int limit;
        public Map<String, PageParam.Where> query;
        public List<String> filter;
    }

    public static class Response<T> {
        public int count;
        /**
         * Gson fills this from total_count or from totalCount.
         */
        @com.google.gson.annotations.SerializedName(value = "total_count", alternate = {"totalCount"})
        public int totalCount;
        public List<T> list;
    }

    /**
     * 某一级空间（区域/楼栋/单元/楼层/房屋）的一页数据
     */
    public static class E3SpaceResponse {
        public int type;
        public int firstIndex;
        public int totalCount;
        public List<? extends E3Space> entities;

        /**
         * firstIndex and totalCount stay 0 until they are set separately; the same holds for the
         * filter-entity response below.
         */
        public E3SpaceResponse(int type, List<? extends E3Space> entities) {
            this.type = type;
            this.entities = entities;
        }
    }

    /**
     * 某一级空间转成筛选项后的数据
     */
    public static class E3SpaceFilterEntityResponse {
        public int type;
        public int firstIndex;
        public int totalCount;
        public List<? extends IFilterEntity> entities;

        public E3SpaceFilterEntityResponse(int type, List<? extends IFilterEntity> entities) {
            this.type = type;
            this.entities = entities;
        }
    }

    /**
     * 按级别加载项目空间的请求
     */
    public static class E3SpaceRequest {
        public int currentType;
        public String projectId;
        public String parentId;
        public int offset;
        /**
         * Page size defaults to 1000 and offset defaults to 0.
         */
        public int limit = 1000;

        public E3SpaceRequest(int currentType) {
            this.currentType = currentType;
        }
    }
}
