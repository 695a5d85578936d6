/*
 * Gson maps parent_id to parentId and the other keys match the field names; a missing type stays
 * 0.
 */
package com.aldevia.device_manage.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 中台返回的一项功能权限，id 形如 "TaskManage::ViewAllTaskList"
 */
public class PermissionInfo {
    public String id;
    public String name;
    public String path;
    @SerializedName("parent_id")
    public String parentId;
    public int type;
}
