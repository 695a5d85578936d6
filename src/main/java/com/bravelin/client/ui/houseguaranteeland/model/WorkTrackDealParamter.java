/*
 * A request model for acting on one sub-warranty item. It names the item by id and number, gives
 * an action type and a user type, and carries a pass decision, handling notes and a picture. It
 * also carries an evaluation with a picture, text and a score, a timeout type and the acting
 * user's identity. Every field is a plain property that starts null, except score, which starts at
 * 0.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class WorkTrackDealParamter extends BaseParamterModel {
    public WorkTrackDealParamter() {
        super("api/housewarranty/subHouseWarranty/deal");
    }

    /**
     * Type and userType are separate strings, and which combinations are valid is not decided in
     * this class.
     */
    private String type;
    private String userType;
    /**
     * A String rather than a boolean, so an unset value (null) stays distinct from whatever
     * decision value the caller writes.
     */
    private String pass;
    private String imgUrl;
    private String dealNotes;
    /**
     * Both the id and the number of the item are carried, and nothing here checks that they match.
     */
    private String subHouseWarrantyId;
    private String subHouseWarrantyNo;
    private String evaImgUrl;
    private String evaDesc;
    /**
     * An int, so an unset score reads 0 and cannot be told apart from an explicit 0.
     */
    private int score;
    private String timeoutType;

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

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDealNotes() {
        return dealNotes;
    }

    public void setDealNotes(String dealNotes) {
        this.dealNotes = dealNotes;
    }

    public String getSubHouseWarrantyId() {
        return subHouseWarrantyId;
    }

    public void setSubHouseWarrantyId(String subHouseWarrantyId) {
        this.subHouseWarrantyId = subHouseWarrantyId;
    }

    public String getSubHouseWarrantyNo() {
        return subHouseWarrantyNo;
    }

    public void setSubHouseWarrantyNo(String subHouseWarrantyNo) {
        this.subHouseWarrantyNo = subHouseWarrantyNo;
    }

    public String getEvaImgUrl() {
        return evaImgUrl;
    }

    public void setEvaImgUrl(String evaImgUrl) {
        this.evaImgUrl = evaImgUrl;
    }

    public String getEvaDesc() {
        return evaDesc;
    }

    public void setEvaDesc(String evaDesc) {
        this.evaDesc = evaDesc;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getTimeoutType() {
        return timeoutType;
    }

    public void setTimeoutType(String timeoutType) {
        this.timeoutType = timeoutType;
    }

    // The acting user, as the warranty screens fill it in.
    private String userId;
    /**
     * These are set independently of userType above, and none of the four is derived from another.
     */
    private String userName;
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
