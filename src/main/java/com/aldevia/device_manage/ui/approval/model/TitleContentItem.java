package com.aldevia.device_manage.ui.approval.model;

public class TitleContentItem {
    public String agreementContent;
    public String arg0;
    public String arg1;
    public int arg2;
    public String changeContent;
    public String checkDt;
    public String createByName;
    public String createTime;
    public String finishTime;
    public String firstPartOperatorOpinion;
    public String isCompensate;
    public String isQuality;
    public String materialComplete;
    public String projectName;
    public String qualityTermDt;
    public String scrapReason;
    public String secondPartyConclusion;
    public String statusName;
    public String title;
    public String typeName;
    public String waterElectricityMoney;
    public String workEndDt;
    public String workOnTime;
    public String workStartDt;
    public String content;

    public TitleContentItem(String arg0, String arg1, int arg2) {
        this.arg0 = arg0; this.arg1 = arg1; this.arg2 = arg2;
    }

    public TitleContentItem() {
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
