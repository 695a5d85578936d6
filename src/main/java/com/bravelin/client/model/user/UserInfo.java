/*
 * Profile of the signed-in user: identity (userId, sessionId, name, mobile, certificate), six
 * status strings, profile text and images, messaging and WeChat identifiers, rating figures, four
 * skill flags and three lists of projects and stages. It implements Serializable, so a whole
 * instance, nested StageNameListBean rows included, can be written to a stream or passed between
 * components, provided each list field holds a serializable list type at runtime. Every member is
 * a plain field with a getter and setter. Nothing here checks or derives a value, and no setter
 * depends on another having been called first.
 */
package com.bravelin.client.model.user;

import java.io.Serializable;
import java.util.List;

public class UserInfo  implements Serializable {

    /**
     * userId is kept as a String; GetServiceAreaParamter's String constructor turns it into a
     * long, mapping null or empty to 0, and text that isn't numeric makes Long.parseLong throw
     * NumberFormatException there.
     */
    private String userId;
    private String sessionId;
    private String name;
    private String mobile;
    /**
     * The six status fields hold the server's raw strings; nothing in this class compares or
     * converts them, so callers must compare them with equals rather than ==.
     */
    private String status;
    private String workStatus;
    private String skillStatus;
    private String serviceStatus;
    private String dispatchStatus;
    private String closeStatus;
    private String certificateId;
    private String certificateType;
    private String imageUrl;
    private String headImg;
    private String sex;
    private String email;
    private String specialty;
    private String individualSign;
    private String companyName;
    private String positionName;
    private String wxid;
    private String selfImId;
    private String selfImToken;
    private String rongUserId;
    private String employeeId;
    private String openid;
    /**
     * isOutside, level, expValue, avgScore and workOrderCount are all held as String, so any
     * caller that needs a number or flag from them must parse the text and handle null or
     * non-numeric values.
     */
    private String isOutside;
    private String level;
    private String expValue;
    private String avgScore;
    private String workOrderCount;
    private String userName;
    /**
     * The four boolean flags default to false, so a profile that never had them set reads false
     * from every one; isbutlerskill's getter is isIsbutlerskill, keeping the field name as it
     * stands.
     */
    private boolean isbutlerskill;
    private boolean distributionSkill;
    private boolean safetyskills;
    private boolean customerServiceskills;
    /**
     * The three lists stay null until their setters run, so readers must check for null as well as
     * for an empty list.
     */
    private List<String> safeProjectList;
    private List<String> customerProjectList;
    private List<StageNameListBean> stageNameList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    public String getSkillStatus() {
        return skillStatus;
    }

    public void setSkillStatus(String skillStatus) {
        this.skillStatus = skillStatus;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getDispatchStatus() {
        return dispatchStatus;
    }

    public void setDispatchStatus(String dispatchStatus) {
        this.dispatchStatus = dispatchStatus;
    }

    public String getCloseStatus() {
        return closeStatus;
    }

    public void setCloseStatus(String closeStatus) {
        this.closeStatus = closeStatus;
    }

    public String getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getIndividualSign() {
        return individualSign;
    }

    public void setIndividualSign(String individualSign) {
        this.individualSign = individualSign;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getWxid() {
        return wxid;
    }

    public void setWxid(String wxid) {
        this.wxid = wxid;
    }

    public String getSelfImId() {
        return selfImId;
    }

    public void setSelfImId(String selfImId) {
        this.selfImId = selfImId;
    }

    public String getSelfImToken() {
        return selfImToken;
    }

    public void setSelfImToken(String selfImToken) {
        this.selfImToken = selfImToken;
    }

    public String getRongUserId() {
        return rongUserId;
    }

    public void setRongUserId(String rongUserId) {
        this.rongUserId = rongUserId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getIsOutside() {
        return isOutside;
    }

    public void setIsOutside(String isOutside) {
        this.isOutside = isOutside;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getExpValue() {
        return expValue;
    }

    public void setExpValue(String expValue) {
        this.expValue = expValue;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public String getWorkOrderCount() {
        return workOrderCount;
    }

    public void setWorkOrderCount(String workOrderCount) {
        this.workOrderCount = workOrderCount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Getter and setter names follow the field names exactly, so a tool that maps properties by
     * name sees isbutlerskill under these forms.
     */
    public boolean isIsbutlerskill() {
        return isbutlerskill;
    }

    public void setIsbutlerskill(boolean isbutlerskill) {
        this.isbutlerskill = isbutlerskill;
    }

    public boolean isDistributionSkill() {
        return distributionSkill;
    }

    public void setDistributionSkill(boolean distributionSkill) {
        this.distributionSkill = distributionSkill;
    }

    public boolean isSafetyskills() {
        return safetyskills;
    }

    public void setSafetyskills(boolean safetyskills) {
        this.safetyskills = safetyskills;
    }

    /** The Kotlin screens read and write these flags as safetyskills / customerServiceskills. */
    public boolean getSafetyskills() {
        return safetyskills;
    }

    /**
     * As with the safety flag, getCustomerServiceskills and isCustomerServiceskills both read the
     * same field, so either name sees the value setCustomerServiceskills last wrote.
     */
    public boolean getCustomerServiceskills() {
        return customerServiceskills;
    }

    public boolean isCustomerServiceskills() {
        return customerServiceskills;
    }

    public void setCustomerServiceskills(boolean customerServiceskills) {
        this.customerServiceskills = customerServiceskills;
    }

    public List<String> getSafeProjectList() {
        return safeProjectList;
    }

    public void setSafeProjectList(List<String> safeProjectList) {
        this.safeProjectList = safeProjectList;
    }

    public List<String> getCustomerProjectList() {
        return customerProjectList;
    }

    public void setCustomerProjectList(List<String> customerProjectList) {
        this.customerProjectList = customerProjectList;
    }

    /**
     * Returns the stored list, not a copy; adding or removing stages through it changes this
     * profile.
     */
    public List<StageNameListBean> getStageNameList() {
        return stageNameList;
    }

    public void setStageNameList(List<StageNameListBean> stageNameList) {
        this.stageNameList = stageNameList;
    }

    /**
     * Ties a stage name to a project's name and code; it is Serializable because it travels inside
     * a serialized UserInfo, and serialization would fail on a non-serializable element.
     */
    public static class StageNameListBean implements Serializable {
        private String stageName;
        private String projectName;
        private String projectCode;

        public String getStageName() {
            return stageName;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

    }
}
