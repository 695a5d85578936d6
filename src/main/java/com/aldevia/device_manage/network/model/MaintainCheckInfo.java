package com.aldevia.device_manage.network.model;

public class MaintainCheckInfo {
    public String agreementContent;
    public String changeContent;
    public String changeMaterial;
    public String checkBatchId;
    public String checkBatchName;
    public String checkDt;
    public String checkMoney;
    public String compensateNo;
    public String contractDetailId;
    public String corpId;
    public String firstPartManagerOpinion;
    public String firstPartOperatorOpinion;
    public String firstParty;
    public String id;
    public boolean isCompensate;
    public boolean isQuality;
    public String maintenanceId;
    public String materialComplete;
    public String name;
    public String projectId;
    public String projectName;
    public String qualityTermDt;
    public String secondParty;
    public String secondPartyConclusion;
    public int status;
    public String waterElectricityMoney;
    public String workEndDt;
    public String workOnTime;
    public String workOnTimeExplain;
    public String workStartDt;
}
