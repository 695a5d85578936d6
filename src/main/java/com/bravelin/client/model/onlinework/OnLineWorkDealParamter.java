/*
 * Request body for acting on an online work order: it carries status and description, the order's
 * onlineWorkId and onlineWorkNo, and the user's image, mobile and name. Every field is a String
 * with a plain getter and setter, and none is checked.
 */
package com.bravelin.client.model.onlinework;

import com.bravelin.client.model.base.BaseParamterModel;

public class OnLineWorkDealParamter extends BaseParamterModel {
    private String status;
    /**
     * The order's id and its number are sent as two independent Strings, and nothing here keeps
     * them consistent.
     */
    private String onlineWorkId;
    private String description;
    private String onlineWorkNo;
    private String userImg;
    private String userMobile;
    private String userName;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOnlineWorkId() {
        return onlineWorkId;
    }

    public void setOnlineWorkId(String onlineWorkId) {
        this.onlineWorkId = onlineWorkId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOnlineWorkNo() {
        return onlineWorkNo;
    }

    public void setOnlineWorkNo(String onlineWorkNo) {
        this.onlineWorkNo = onlineWorkNo;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
