/*
 * Request parameters for an online work item, extending BaseParamterModel with eight String
 * fields: the work item's id and number, a free-text description, and the acting user's type, id,
 * image, mobile and name. Each field has a plain getter and setter with no checks, so any field
 * that is never set stays null.
 */
package com.bravelin.client.model.onlinework;

import com.bravelin.client.model.base.BaseParamterModel;

public class OnLineWorkNoPassParamter extends BaseParamterModel {
    /**
     * userType is kept as a String code, so comparisons must use equals rather than ==.
     */
    private String userType;
    private String description;
    private String onlineWorkId;
    /**
     * onlineWorkId and onlineWorkNo are independent fields; neither setter derives or fills the
     * other.
     */
    private String onlineWorkNo;
    private String userId;
    private String userImg;
    private String userMobile;
    private String userName;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOnlineWorkId() {
        return onlineWorkId;
    }

    public void setOnlineWorkId(String onlineWorkId) {
        this.onlineWorkId = onlineWorkId;
    }

    public String getOnlineWorkNo() {
        return onlineWorkNo;
    }

    public void setOnlineWorkNo(String onlineWorkNo) {
        this.onlineWorkNo = onlineWorkNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
