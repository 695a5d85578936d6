/*
 * Holds one authentication entry for the list screen: a name, a comma-separated skill or
 * department string, a status code and a type code. All four are set through the constructor and
 * can be read or changed through plain accessors.
 */
package com.bravelin.client.ui.mvp.user.model;

public class AuthListModel {
    private String name; //公司名
    private String orgSkillStr; //公司服务的组合字符串（以逗号分隔）
    private String status; //状态 00:已禁用 01:待审核 02:审核通过 03:审核不通过
    private String type; //0:公司 1:人
    /**
     * Not set by the constructor; it starts as "-1" until setIsShowArrow changes it.
     */
    private String isShowArrow="-1";
    public AuthListModel(String name, String orgSkillStr, String status, String type) {
        this.name = name;
        this.orgSkillStr = orgSkillStr;
        this.status = status;
        this.type = type;
    }

    public String getIsShowArrow() {
        return isShowArrow;
    }

    public void setIsShowArrow(String isShowArrow) {
        this.isShowArrow = isShowArrow;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgSkillStr() {
        return orgSkillStr;
    }

    public void setOrgSkillStr(String orgSkillStr) {
        this.orgSkillStr = orgSkillStr;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
