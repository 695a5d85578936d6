/*
 * Holds one maintenance check record whose string fields are set and read back unchanged. Most int
 * codes are never returned raw: their getters map them to fixed Chinese display labels and return
 * an empty string for unknown codes, including the default 0. Three of these getters splice in a
 * companion string field (description, explanation or compensation number), so that field must be
 * set before the label is read. changeMaterial and status are the only ints returned as numbers.
 */
package com.aldevia.device_manage.ui.approval.model;

/**
 * @type： java bean
 * @description： 养护检查
 */
public class MaintainCheck {
    private String id;
    private String corpId;
    private String maintenanceId;
    private String contractDetailId;
    private String checkBatchId;
    private String checkBatchName;
    private String projectId;
    private String projectName;
    private String firstParty;
    private String secondParty;
    private String workStartDt;
    private String workEndDt;
    private String checkDt;
    private String qualityTermDt;
    private String checkMoney;
    /**
     * This code is read only through getWaterElectricityMoney, and there is no getter for the raw
     * value.
     */
    private int waterElectricityMoneyType;
    /**
     * This has no getter of its own and appears only inside the type-3 label. If it was never set,
     * that label ends in "null".
     */
    private String waterElectricityMoneyDesc;
    /**
     * agreementContent, changeContent and materialComplete use codes 1–3, and codes 2 and 3 give
     * the same labels in all three getters.
     */
    private int agreementContent;
    private int changeContent;
    /**
     * Unlike the fields around it, this one is returned as the raw int.
     */
    private int changeMaterial;
    private int materialComplete;
    /**
     * Code 3 appends workOnTimeExplain directly after its label with no separator.
     */
    private int workOnTime;
    private String workOnTimeExplain;
    private String name;
    /**
     * This is treated as a flag where only 1 means yes, and any other value, 0 included, gives the
     * short "no" label.
     */
    private int isCompensate;
    private String compensateNo;
    /**
     * The same flag rule applies, so an unset record (0) shows the second label.
     */
    private int isQuality;
    private String secondPartyConclusion;
    private String firstPartOperatorOpinion;
    private String firstPartManagerOpinion;
    /**
     * This is returned as a raw int with no mapping here.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getMaintenanceId() {
        return maintenanceId;
    }

    public void setMaintenanceId(String maintenanceId) {
        this.maintenanceId = maintenanceId;
    }

    public String getContractDetailId() {
        return contractDetailId;
    }

    public void setContractDetailId(String contractDetailId) {
        this.contractDetailId = contractDetailId;
    }

    public String getCheckBatchId() {
        return checkBatchId;
    }

    public void setCheckBatchId(String checkBatchId) {
        this.checkBatchId = checkBatchId;
    }

    public String getCheckBatchName() {
        return checkBatchName;
    }

    public void setCheckBatchName(String checkBatchName) {
        this.checkBatchName = checkBatchName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getFirstParty() {
        return firstParty;
    }

    public void setFirstParty(String firstParty) {
        this.firstParty = firstParty;
    }

    public String getSecondParty() {
        return secondParty;
    }

    public void setSecondParty(String secondParty) {
        this.secondParty = secondParty;
    }

    public String getWorkStartDt() {
        return workStartDt;
    }

    public void setWorkStartDt(String workStartDt) {
        this.workStartDt = workStartDt;
    }

    public String getWorkEndDt() {
        return workEndDt;
    }

    public void setWorkEndDt(String workEndDt) {
        this.workEndDt = workEndDt;
    }

    public String getCheckDt() {
        return checkDt;
    }

    public void setCheckDt(String checkDt) {
        this.checkDt = checkDt;
    }

    public String getQualityTermDt() {
        return qualityTermDt;
    }

    public void setQualityTermDt(String qualityTermDt) {
        this.qualityTermDt = qualityTermDt;
    }

    public String getCheckMoney() {
        return checkMoney;
    }

    public void setCheckMoney(String checkMoney) {
        this.checkMoney = checkMoney;
    }

    /**
     * This setter has no matching getter, and the value is exposed only as a label through
     * getWaterElectricityMoney.
     */
    public void setWaterElectricityMoneyType(int waterElectricityMoneyType) {
        this.waterElectricityMoneyType = waterElectricityMoneyType;
    }

    /**
     * The label is derived, not stored. For example, type 3 with description "X" returns "其它：X"
     * with a full-width colon.
     */
    public String getWaterElectricityMoney() {
        switch (waterElectricityMoneyType) {
            case 1:
                return "自行交纳";
            case 2:
                return "甲方代扣";
            case 3:
                return "其它：" + waterElectricityMoneyDesc;
            default:
                return "";
        }
    }

    public void setWaterElectricityMoneyDesc(String waterElectricityMoneyDesc) {
        this.waterElectricityMoneyDesc = waterElectricityMoneyDesc;
    }

    public int getChangeMaterial() {
        return changeMaterial;
    }

    public void setChangeMaterial(int changeMaterial) {
        this.changeMaterial = changeMaterial;
    }

    /**
     * The getter returns a String while the setter takes an int, so the pair is not a symmetric
     * property. For example, code 2 returns "未完成情况说明".
     */
    public String getAgreementContent() {
        switch (agreementContent) {
            case 1:
                return "已完成";
            case 2:
                return "未完成情况说明";
            case 3:
                return "不涉及";
            default:
                return "";
        }
    }

    public void setAgreementContent(int agreementContent) {
        this.agreementContent = agreementContent;
    }

    public String getChangeContent() {
        switch (changeContent) {
            case 1:
                return "已完成";
            case 2:
                return "未完成情况说明";
            case 3:
                return "不涉及";
            default:
                return "";
        }
    }

    public void setChangeContent(int changeContent) {
        this.changeContent = changeContent;
    }

    public String getMaterialComplete() {
        switch (materialComplete) {
            case 1:
                return "齐全";
            case 2:
                return "未完成情况说明";
            case 3:
                return "不涉及";
            default:
                return "";
        }
    }

    public void setMaterialComplete(int materialComplete) {
        this.materialComplete = materialComplete;
    }

    public String getWorkOnTime() {
        switch (workOnTime) {
            case 1:
                return "已按合同工期完成";
            case 2:
                return "未按合同工期完成但无其它不利影响";
            case 3:
                // For example, an explanation "delay" yields "工期变化影响说明delay".
                return "工期变化影响说明" + workOnTimeExplain;
            default:
                return "";
        }
    }

    public void setWorkOnTime(int workOnTime) {
        this.workOnTime = workOnTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWorkOnTimeExplain() {
        return workOnTimeExplain;
    }

    public void setWorkOnTimeExplain(String workOnTimeExplain) {
        this.workOnTimeExplain = workOnTimeExplain;
    }

    public String getIsCompensate() {
        // For example, isCompensate 1 with compensateNo "C1" gives "有，索赔编号：C1". For any other
        // code, compensateNo is ignored.
        return isCompensate == 1 ? "有，索赔编号：" + compensateNo : "无";
    }

    public void setIsCompensate(int isCompensate) {
        this.isCompensate = isCompensate;
    }

    public String getCompensateNo() {
        return compensateNo;
    }

    public void setCompensateNo(String compensateNo) {
        this.compensateNo = compensateNo;
    }

    public String getIsQuality() {
        return isQuality == 1 ? "达标" : "未达标";
    }

    public void setIsQuality(int isQuality) {
        this.isQuality = isQuality;
    }

    public String getSecondPartyConclusion() {
        return secondPartyConclusion;
    }

    public void setSecondPartyConclusion(String secondPartyConclusion) {
        this.secondPartyConclusion = secondPartyConclusion;
    }

    public String getFirstPartOperatorOpinion() {
        return firstPartOperatorOpinion;
    }

    public void setFirstPartOperatorOpinion(String firstPartOperatorOpinion) {
        this.firstPartOperatorOpinion = firstPartOperatorOpinion;
    }

    public String getFirstPartManagerOpinion() {
        return firstPartManagerOpinion;
    }

    public void setFirstPartManagerOpinion(String firstPartManagerOpinion) {
        this.firstPartManagerOpinion = firstPartManagerOpinion;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
