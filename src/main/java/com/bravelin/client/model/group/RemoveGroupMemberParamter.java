/*
 * Request body for removing group members: three strings the caller sets (group id, manager and
 * selfImId), plus a path value that can be read but not set.
 */
package com.bravelin.client.model.group;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

/**
 * 移除群成员接口: im/v2/operation.do with path "kick"; selfImId holds the removed members' IM ids joined by commas.
 */
public class RemoveGroupMemberParamter extends BaseParamterModel {

    private String groupId;
    private String manager;
    private String selfImId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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

    /**
     * There is no setter and nothing reassigns this field, so every instance returns the same
     * path.
     */
    private String path = "kick";
    public String getPath() { return path; }

}
