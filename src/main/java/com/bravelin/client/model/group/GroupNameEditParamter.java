/*
 * Request to change a group's name or picture. groupName and image travel in the same request, and
 * path is fixed to "refresh" with no setter. manager and selfImId repeat the fields of the create
 * and join requests.
 */
package com.bravelin.client.model.group;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

/**
 * 修改群名称或群头像接口: im/v2/operation.do with path "refresh".
 */
public class GroupNameEditParamter extends BaseParamterModel {

    private String groupId;
    private String groupName;
    /**
     * Among the group requests here, only this one carries image;
     * GroupDetailResult.GroupDetailBean.image uses the same name.
     */
    private String image;
    private String manager;
    private String selfImId;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    private String path = "refresh";
    public String getPath() { return path; }

}
