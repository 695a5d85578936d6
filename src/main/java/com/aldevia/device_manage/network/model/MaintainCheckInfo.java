/*
 * Plain field holder for one maintenance check record. It keeps batch, contract, party and opinion
 * texts, several dates as strings, the check money as a double, and many int flags and codes.
 */
package com.aldevia.device_manage.network.model;

public class MaintainCheckInfo {
    public int agreementContent;
    public int changeContent;
    public int changeMaterial;
    public String checkBatchId;
    public String checkBatchName;
    public String checkDt;
    public double checkMoney;
    public String compensateNo;
    public String contractDetailId;
    public String corpId;
    public String firstPartManagerOpinion;
    public String firstPartOperatorOpinion;
    public String firstParty;
    public String id;
    public int isCompensate;
    public int isQuality;
    public String maintenanceId;
    public int materialComplete;
    public String name;
    public String projectId;
    public String projectName;
    public String qualityTermDt;
    public String secondParty;
    public String secondPartyConclusion;
    public int status;
    public WaterElectricityMoney waterElectricityMoney;
    public String workEndDt;
    public int workOnTime;
    public String workOnTimeExplain;
    public String workStartDt;

    /**
     * Nested entry for the water and electricity money: a name and an int way code.
     */
    public static class WaterElectricityMoney {
        public String name;
        public int way;
    }
}
