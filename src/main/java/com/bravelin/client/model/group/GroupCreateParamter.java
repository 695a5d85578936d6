/*
 * Request to create a group. It carries the same group fields as AddGroupMemberParamter except
 * orgCode, and its fixed path is what sets it apart. groupId has a setter, but the new group's id
 * comes back in GroupCreateResult.result.
 */
package com.bravelin.client.model.group;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

/**
 * 创建群组接口: im/v2/operation.do with path "create"; selfImId (or userIdStr) holds the members' IM ids joined by commas, the creator first.
 */
public class GroupCreateParamter extends BaseParamterModel {

    private String groupId;
    private String groupName;
    private String manager;
    private String selfImId;
    private String userIdStr;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getSelfImId() {
        return selfImId;
    }

    public void setSelfImId(String selfImId) {
        this.selfImId = selfImId;
    }

    public String getUserIdStr() {
        return userIdStr;
    }

    public void setUserIdStr(String userIdStr) {
        this.userIdStr = userIdStr;
    }

    /**
     * Although declared after the accessors, the initializer runs during construction, so
     * getPath() returns "create" on any constructed instance.
     */
    private String path = "create";
    public String getPath() { return path; }

}
