/*
 * A recursive node whose children have the same shape; SubjectConverter flattens this tree into
 * numbered levels.
 */
package com.aldevia.device_manage.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 学科（巡检计划分类），children 为下一级
 */
public class SubjectInfo {
    public String id;
    public String name;
    @SerializedName("parent_id")
    public String parentId;
    public List<SubjectInfo> children;
}
