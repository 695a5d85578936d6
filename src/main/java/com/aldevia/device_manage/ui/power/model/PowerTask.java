/*
 * Gson shape of a meter reading task from the server, with snake_case keys mapped by
 * @SerializedName; PowerTaskQuery carries the project, status and paging values of a list request.
 */
package com.aldevia.device_manage.ui.power.model;

import com.google.gson.annotations.SerializedName;

/**
 * 抄表任务（接口返回）
 */
public class PowerTask {
    public String id;
    public String name;
    @SerializedName("project_id")
    public String projectId;
    @SerializedName("record_by")
    public String recordBy;
    /**
     * The JSON key record_by_name fills recorder, a field separate from recordBy.
     */
    @SerializedName("record_by_name")
    public String recorder;
    @SerializedName("record_date")
    public String recordDate;
    public int status;

    /**
     * 按项目、状态分页查询抄表任务
     */
    public static class PowerTaskQuery {
        public int limit;
        public int offset;
        public String projectId;
        public int status;

        /**
         * Argument order is project, status, offset, then limit.
         */
        public PowerTaskQuery(String projectId, int status, int offset, int limit) {
            this.projectId = projectId;
            this.status = status;
            this.offset = offset;
            this.limit = limit;
        }
    }
}
