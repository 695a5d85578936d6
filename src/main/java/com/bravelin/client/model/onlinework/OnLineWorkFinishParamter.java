/*
 * Request body for finishing an online work order. It names the order by onlineWorkId and
 * onlineWorkNo and the person by userType, userId, userImg, userName and userMobile. It also adds
 * licensePlate, driverLicenseNo, imgUrl and a description, and it carries detailList with one
 * LineWorkFinish per detail line. All scalar fields are Strings with plain accessors and no
 * checks.
 */
package com.bravelin.client.model.onlinework;

import com.bravelin.client.model.base.BaseParamterModel;
import java.util.List;

public class OnLineWorkFinishParamter extends BaseParamterModel {
    private String description;
    private String userType;
    private String onlineWorkId;
    private String onlineWorkNo;
    /**
     * licensePlate and driverLicenseNo are free text, and nothing here checks their format.
     */
    private String licensePlate;
    private String driverLicenseNo;
    private String userId;
    private String userImg;
    private String userName;
    private String userMobile;
    private String imgUrl;
    /**
     * Stays null until setDetailList is called; the setter keeps the list reference it is given,
     * so later changes to that list also show here.
     */
    private List<OnLineWorkFinishParamter.LineWorkFinish> detailList;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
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

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getDriverLicenseNo() {
        return driverLicenseNo;
    }

    public void setDriverLicenseNo(String driverLicenseNo) {
        this.driverLicenseNo = driverLicenseNo;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<OnLineWorkFinishParamter.LineWorkFinish> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<OnLineWorkFinishParamter.LineWorkFinish> detailList) {
        this.detailList = detailList;
    }

    /**
     * LineWorkFinish is an inner class, not a static one, so each instance holds a reference to an
     * enclosing OnLineWorkFinishParamter, and outside code must create it as outer.new
     * LineWorkFinish(). Its fields mirror DetailInfo, with onlineWorkDetailId in place of id, so a
     * DetailInfo line maps into one field by field.
     */
    public class LineWorkFinish {
        private String executeContent;
        /**
         * Same String type as DetailInfo.id, so that value can be copied across unchanged.
         */
        private String onlineWorkDetailId;
        private String mainContent;

        public String getExecuteContent() {
            return executeContent;
        }

        public void setExecuteContent(String executeContent) {
            this.executeContent = executeContent;
        }

        public String getOnlineWorkDetailId() {
            return onlineWorkDetailId;
        }

        public void setOnlineWorkDetailId(String onlineWorkDetailId) {
            this.onlineWorkDetailId = onlineWorkDetailId;
        }

        public String getMainContent() {
            return mainContent;
        }

        public void setMainContent(String mainContent) {
            this.mainContent = mainContent;
        }
    }
}
