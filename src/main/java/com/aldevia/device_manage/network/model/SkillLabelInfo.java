/*
 * Gson reads parent_id and child_label_ids into the camelCase fields. A label lists its children
 * by id, not as nested objects.
 */
package com.aldevia.device_manage.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 技能标签
 */
public class SkillLabelInfo {
    public String id;
    public String name;
    @SerializedName("parent_id")
    public String parentId;
    @SerializedName("child_label_ids")
    public List<String> childLabelIds;
}
