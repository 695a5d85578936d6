/*
 * Request to add members to an existing group. Compared with GroupCreateParamter it also carries
 * orgCode. As in the other group requests, its path is fixed by a field initializer and has only a
 * getter, so every instance sends "join".
 */
package com.bravelin.client.model.group;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

/**
 * 添加群成员接口: im/v2/operation.do with path "join"; selfImId holds the new members' IM ids joined by commas.
 */
public class AddGroupMemberParamter extends BaseParamterModel {

    private String groupId;
    private String groupName;
    private String manager;
    private String selfImId;
    private String userIdStr;
    private String orgCode;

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

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    /**
     * There is no setter, and nothing in the class reassigns the field, so a join request cannot
     * be sent with another operation's path.
     */
    private String path = "join";
    public String getPath() { return path; }

}
