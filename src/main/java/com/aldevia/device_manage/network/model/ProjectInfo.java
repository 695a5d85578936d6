/*
 * Gson fills rootId from the root_id key, while id and name match their keys directly.
 */
package com.aldevia.device_manage.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 有权限的项目
 */
public class ProjectInfo {
    public String id;
    public String name;
    @SerializedName("root_id")
    public String rootId;
}
