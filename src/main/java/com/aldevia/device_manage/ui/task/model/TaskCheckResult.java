package com.aldevia.device_manage.ui.task.model;

import java.util.List;

public class TaskCheckResult {
    public int checkResult;
    public int resultChoose;
    public String abnormalReasonId;
    public String abnormalReasonName;
    public String abnormalRemark;
    public List<TaskImage> imageList;
    public String resultValue;

    public String getAbnormalReasonId() {
        return abnormalReasonId;
    }

    public String getAbnormalReasonName() {
        return abnormalReasonName;
    }

    public String getAbnormalRemark() {
        return abnormalRemark;
    }

    public int getCheckResult() {
        return checkResult;
    }

    public List<TaskImage> getImageList() {
        return imageList;
    }

    public int getResultChoose() {
        return resultChoose;
    }

    public String getResultValue() {
        return resultValue;
    }

    public void setAbnormalReasonId(String a) {
        this.abnormalReasonId = a;
    }

    public void setAbnormalReasonName(String a) {
        this.abnormalReasonName = a;
    }

    public void setAbnormalRemark(String a) {
        this.abnormalRemark = a;
    }

    public void setCheckResult(int a) {
        this.checkResult = a;
    }

    public void setImageList(List<TaskImage> a) {
        this.imageList = a;
    }

    public void setResultChoose(int a) {
        this.resultChoose = a;
    }

    public void setResultValue(String a) {
        this.resultValue = a;
    }
}
