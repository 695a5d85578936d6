/*
 * Request parameters for the house-warranty deal step: the constructor passes the path
 * api/housewarranty/deal to BaseParamterModel, and the fields carry the warranty, the decision,
 * the person chosen to handle it, the responsible company and the acting user. Every field is a
 * String with no default or check, so anything unset stays null.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class GuaranteeDealParamter extends BaseParamterModel {
    public GuaranteeDealParamter() {
        super("api/housewarranty/deal");
    }

    /**
     * Type and user type are text codes not defined here; compare them with equals.
     */
    private String type;
    private String userType;
    /**
     * The warranty appears twice, by id and by number, and nothing here links them, so setting one
     * leaves the other unset.
     */
    private String houseWarrantyId;
    private String houseWarrantyNo;
    /**
     * pass is text rather than a boolean, so it holds whatever value the screens set.
     */
    private String pass;
    private String dealNotes;
    private String imgUrl;
    /**
     * The dealUser fields describe one person and are separate from the userId group further down;
     * setting one group leaves the other untouched.
     */
    private String dealUserId;
    private String dealUserImg;
    private String dealUserMobile;
    private String dealUserName;
    /**
     * Code and name are set independently; they form the same code-and-name pair as
     * BusinessUnitResult.BusinessUnitInfo.
     */
    private String dutyCompanyCode;
    private String dutyCompanyName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getHouseWarrantyId() {
        return houseWarrantyId;
    }

    public void setHouseWarrantyId(String houseWarrantyId) {
        this.houseWarrantyId = houseWarrantyId;
    }

    public String getHouseWarrantyNo() {
        return houseWarrantyNo;
    }

    public void setHouseWarrantyNo(String houseWarrantyNo) {
        this.houseWarrantyNo = houseWarrantyNo;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getDealNotes() {
        return dealNotes;
    }

    public void setDealNotes(String dealNotes) {
        this.dealNotes = dealNotes;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDealUserId() {
        return dealUserId;
    }

    public void setDealUserId(String dealUserId) {
        this.dealUserId = dealUserId;
    }

    public String getDealUserImg() {
        return dealUserImg;
    }

    public void setDealUserImg(String dealUserImg) {
        this.dealUserImg = dealUserImg;
    }

    public String getDealUserMobile() {
        return dealUserMobile;
    }

    public void setDealUserMobile(String dealUserMobile) {
        this.dealUserMobile = dealUserMobile;
    }

    public String getDealUserName() {
        return dealUserName;
    }

    public void setDealUserName(String dealUserName) {
        this.dealUserName = dealUserName;
    }

    public String getDutyCompanyCode() {
        return dutyCompanyCode;
    }

    public void setDutyCompanyCode(String dutyCompanyCode) {
        this.dutyCompanyCode = dutyCompanyCode;
    }

    public String getDutyCompanyName() {
        return dutyCompanyName;
    }

    public void setDutyCompanyName(String dutyCompanyName) {
        this.dutyCompanyName = dutyCompanyName;
    }

    // The acting user, as the warranty screens fill it in.
    private String userId;
    private String userName;
    /**
     * Mobile numbers are text, so leading zeros and a plus sign survive.
     */
    private String userMobile;
    private String userImg;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }
}
