/*
 * Carries ten String fields on top of BaseParamterModel: two identifier pairs (reportId with
 * reportNo, and workOrderId with workOrderNo), score and content, and four user fields. Every
 * setter stores its argument as given, so nothing here checks that an id matches its number or
 * that the fields are filled.
 */
package com.bravelin.client.model.work;

import com.bravelin.client.model.base.BaseParamterModel;

public class WorkOrderEvaluateParamter extends BaseParamterModel {
    private String reportId;
    private String reportNo;
    private String workOrderId;
    private String workOrderNo;
    /**
     * Score is kept as text, not a number: "4", "4.5" and null are all stored unchanged, so any
     * parsing or range check must happen in the caller.
     */
    private String score;
    private String content;
    private String userType;
    private String userName;
    private String userMobile;
    private String userImg;

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getReportNo() {
        return reportNo;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getWorkOrderNo() {
        return workOrderNo;
    }

    public void setWorkOrderNo(String workOrderNo) {
        this.workOrderNo = workOrderNo;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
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
