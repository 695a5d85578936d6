/*
 * Gson fills this class from snake_case keys through SerializedName. The two counts are primitive
 * ints, so a missing key leaves them at 0.
 */
package com.aldevia.device_manage.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 任务空间统计：一个空间下待领取、待处理的任务数
 */
public class ClassifySpaceInfo {
    @SerializedName("space_id")
    public String spaceId;
    @SerializedName("space_name")
    public String spaceName;
    @SerializedName("project_id")
    public String projectId;
    @SerializedName("to_be_receive_count")
    public int toBeReceiveCount;
    @SerializedName("todo_count")
    public int todoCount;
}
